/*
 * Keeps one shared GlobalContext that wraps the application Context and gathers device, network,
 * storage and session details for other code. init must run first: it stores the application
 * Context and starts a session with a random UUID. Until then, Context-backed methods return null,
 * an empty string or a fallback, and a few of them throw. Many device values are read once and
 * cached in fields, so later changes, such as a new IP address, are not seen for the rest of the
 * process. The location and cell lookups need both location permissions granted.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public final class GlobalContext {

	public static final String STATISTICS_RUN_TIME_KEY = "statistics_run_time";

	public static final String RESUME_TIME_KEY = "resume_time";

	public static final String PAUSE_TIME_KEY = "pause_time";

	/**
	 * Serves as both the SharedPreferences file name and the key inside that file in
	 * saveSoftListTime and getSoftListTime.
	 */
	public static final String STATISTICS_SOFT_LIST_TIME_KEY = "statistics_soft_list_time";
	
	private String ipAddress;

	private String deviceId;

	private String deviceModel;

	private String manufacturer;

	private String osVersion;

	private String deviceHash;

	private String screenSize;

	private String cpuInfo;

	private JSONObject diskSpaceInfo;

	private String TAG = "Global";

	/**
	 * Holds the application Context once setContext has run; every Context-backed helper below
	 * checks it for null first.
	 */
	private Context context = null;

	private static GlobalContext instance = null;

	private boolean debugMode = false;

	private String sessionId = null;

	private boolean sessionStarted = false;

	/**
	 * Set either by a successful getLastLocation lookup or through setLastLocation;
	 * getLastLocation returns it unchanged when a fresh lookup is skipped or fails.
	 */
	private Location lastLocation;

	public GlobalContext() {
		// Passes this instance to a LocationUpdateListener; no reference to the listener is kept
		// here.
		new LocationUpdateListener(this);
	}

	/**
	 * Creates the shared instance on the first call, and every later call returns that same
	 * object.
	 */
	public static synchronized GlobalContext getInstance() {
		if (instance == null) {
			synchronized (GlobalContext.class) {
				if (instance == null) {
					instance = new GlobalContext();
				}
			}
		}
		return (instance);
	}

	public final boolean isDebug() {
		return this.debugMode;
	}

	public final GsmCellLocation getCellLocation() {
		GsmCellLocation location = null;

		try {
			PackageManager pm = this.context.getPackageManager();
			// A result of 0 means granted; both fine and coarse must be granted, otherwise null is
			// returned without asking the telephony service.
			final boolean fineLocationPermission = pm.checkPermission(
					"android.permission.ACCESS_FINE_LOCATION",
					getPackageName()) == 0;
			final boolean coarseLocationPermission = pm.checkPermission(
					"android.permission.ACCESS_COARSE_LOCATION",
					getPackageName()) == 0;
			if (fineLocationPermission && coarseLocationPermission) {
				// The cast expects a GSM cell location; a ClassCastException from any other kind
				// is swallowed below, and null is returned.
				location = (GsmCellLocation) ((TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getCellLocation();
			}
		} catch (Exception exception) {
		}

		return location;
	}

	public final Location getLastLocation() {
		try {
			final PackageManager pm = this.context.getPackageManager();
			final boolean fineLocationPermission = pm.checkPermission(
					"android.permission.ACCESS_FINE_LOCATION",
					getPackageName()) == 0;
			final boolean coarseLocationPermission = pm.checkPermission(
					"android.permission.ACCESS_COARSE_LOCATION",
					getPackageName()) == 0;
			if (fineLocationPermission && coarseLocationPermission) {
				final LocationManager locationManager = (LocationManager) this
						.getSystemService(Context.LOCATION_SERVICE);
				final Criteria criteria = new Criteria();
				// An empty Criteria with enabledOnly true accepts any enabled provider; any
				// failure in this lookup is swallowed, and the previously stored location is
				// returned.
				String bestProviderString = locationManager.getBestProvider(
						criteria, true); // Get the best location provider
											// that can be used
				this.lastLocation = locationManager
						.getLastKnownLocation(bestProviderString);
			}
		} catch (Exception exception) {
		}

		return this.lastLocation;
	}

	public final void setLastLocation(Location location) {
		this.lastLocation = location;
	}

	/**
	 * Forwards to the stored Context and returns null without registering anything when init has
	 * not run.
	 */
	public final Intent registerReceiver(final BroadcastReceiver receiver,
			IntentFilter intentFilter) {
		Intent intent = null;

		if (this.context != null) {
			intent = this.context
					.registerReceiver(receiver, intentFilter);
		}

		return intent;
	}

	public final Object getSystemService(final String string) {
		Object object = null;

		if (this.context != null) {
			object = context.getSystemService(string);
		}

		return object;
	}

	public final void unregisterReceiver(BroadcastReceiver receiver) {
		if (this.context != null) {
			this.context.unregisterReceiver(receiver);
		}
	}

	/**
	 * Each call replaces the Context and starts a new session with a fresh random id, so a repeat
	 * call changes getSessionId.
	 */
	public final void init(Context context) {
		setContext(context);
		this.sessionStarted = true;

		this.sessionId = UUID.randomUUID().toString();
	}

	public final void sendBroadcastIntent(Intent intent) {
		if (this.context != null) {
			this.context.sendBroadcast(intent);
		}
	}

	public final void revokeUriAccess(Uri uri, int flags) {
		if (this.context != null ) {
			this.context.revokeUriPermission(uri, flags);
		}
	}

	public final void setSessionStarted(boolean flag) {
		this.sessionStarted = flag;
	}

	public final Context getContext() {
		if (this.context == null) {
			Log.e(this.TAG, "Global's Context is NULL");
		}
		return this.context;
	}

	public final void setContext(Context argContext) {
		// The application Context is stored rather than the one passed in, so the singleton does
		// not keep an Activity alive.
		this.context = argContext.getApplicationContext();

		try {
			// 0x2 is ApplicationInfo.FLAG_DEBUGGABLE, so debugMode is true only for an app built
			// as debuggable.
			this.debugMode = (0x2 & this.context.getApplicationInfo().flags) != 0;
			if (this.debugMode) {
				Log.w("Global", "HEY MAN!! DEBUG is ON");
			}
		} catch (Exception exception) {
			this.debugMode = false;
		}

	}

	public final void saveSoftListTime() {
		if (this.context != null) {

			// MODE_MULTI_PROCESS lets other processes of the app read the saved time from the same
			// file.
			SharedPreferences preferences = this.context
					.getSharedPreferences(STATISTICS_SOFT_LIST_TIME_KEY,
							Context.MODE_MULTI_PROCESS);

			SharedPreferences.Editor edit = preferences.edit();
			edit.putLong(STATISTICS_SOFT_LIST_TIME_KEY,
					java.lang.System.currentTimeMillis());
			// commit writes synchronously, so a getSoftListTime call right after this sees the new
			// value.
			edit.commit();
		}
	}

	public final long getSoftListTime() {
		long softTime = 0;
		if (this.context != null) {
			SharedPreferences preferences = this.context
					.getSharedPreferences(STATISTICS_SOFT_LIST_TIME_KEY,
							Context.MODE_MULTI_PROCESS);
			// 0 stands for never saved or no Context.
			softTime = preferences.getLong(STATISTICS_SOFT_LIST_TIME_KEY, 0);
		}
		return softTime;
	}

	public final Looper getMainLooper() {
		return this.context != null ? this.context.getMainLooper() : null;
	}

	public final String getPackageName() {
		return this.context != null ? this.context.getPackageName() : null;
	}

	public final File getFilesDir() {
		return this.context != null ? this.context.getFilesDir() : null;
	}

	public final String getSessionId() {
		return this.sessionId;
	}

	public final boolean isSessionStarted() {
		return this.sessionStarted;
	}

	public final String getDeviceId() {
		if (this.deviceId != null) {
			return this.deviceId;
		}

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// A thrown exception, such as a denied permission or no Context, caches "N/A"; a null
			// result is not cached, and the read repeats on the next call.
			this.deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
			this.deviceId = "N/A";
		}

		return this.deviceId;
	}

	public final String getIpAddress() {

		if (ipAddress != null) {
			return ipAddress;
		}

		try {

			java.util.Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();

			java.util.List<NetworkInterface> interfaces1 = Collections
					.list(interfaces);

			for (NetworkInterface networkInterface : interfaces1) {

				// Only the interface named wlan0 is searched, and its first IPv4 address is cached
				// and returned; with no match, null is returned and the scan repeats on the next
				// call.
				if (networkInterface.getDisplayName().equals("wlan0")) {
					for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
						if (address instanceof Inet4Address) {
							String ip = address.getHostAddress();
							this.ipAddress = ip;
							return this.ipAddress;
						}
					}
				}
			}
		} catch (SocketException ex) {
			Log.e(this.TAG, "getHardwareAddress fail", ex);
		}

		return null;
	}

	public final String getNetworkAddress() {
		// Returns the MAC address on Wi-Fi, the wlan0 IPv4 address on other connections, and ""
		// when not connected.
		if (NetworkUtils.isNetworkConnected()) {
			if(NetworkUtils.isWifi()){
				return WifiIdentifier.getMacAddress();
			} else{
				return getIpAddress();
			}
		}
		return "";
	}

	public final String getScreenSize() {

		if (this.screenSize != null) {
			return this.screenSize;
		}

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Width and height in pixels, for example "1080*1920"; the result is cached and does not
		// follow later rotation.
		this.screenSize = dm.widthPixels + "*" + dm.heightPixels;
		return this.screenSize;
	}

	public final String getNetworkTypeName() {
		return NetworkUtils.getNetworkState().getNetworkType().getName();
	}

	public final String getSubscriberId() {
		String imsi = NetworkUtils.getSubscriberId();
		return imsi == null ? "" : imsi;
	}

	public final String getCpuInfo() {
		if (this.cpuInfo != null) {
			return this.cpuInfo;
		}
		// Slot 0 collects the processor name, and slot 1 the token read from the second line.
		String[] cpuInfo = { "", "" }; // 1-cpu name 2-frequency
		String[] arrayOfString;

		try {
			FileReader localFileReader = new FileReader("/proc/cpuinfo");
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			// Splitting on whitespace and skipping the first two tokens drops the field label and
			// colon, so "Processor : ARMv7 rev 2" gives "ARMv7 rev 2 " with a trailing space.
			arrayOfString = localBufferedReader.readLine().split("\\s+");

			for (int i = 2; i < arrayOfString.length; i++) {
				cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
			}

			arrayOfString = localBufferedReader.readLine().split("\\s+");
			cpuInfo[1] += arrayOfString[2];

			localBufferedReader.close();
		} catch (IOException e) {
			Log.e(this.TAG, "getCpuInfo fail", e);
		}

		// Only the name in slot 0 is cached and returned; after an IOException, whatever was
		// gathered, possibly "", is cached.
		this.cpuInfo = cpuInfo[0];
		return this.cpuInfo;
	}

	public final JSONObject getDiskSpaceInfo() {

		try {
			if (this.diskSpaceInfo != null) {
				return this.diskSpaceInfo;
			}

			// The object is cached before it is filled, so if a storage read or put throws, this
			// call returns null but later calls return the partly filled object.
			this.diskSpaceInfo = new JSONObject();

			DiskSpace external = StorageSelector.getExternalStorage();
			DiskSpace internal = StorageSelector.getInternalStorage();

			long free = external.getFreeSpace();
			long inner = internal.getFreeSpace();

			// The key names, spelled as written, form the JSON that callers receive.
			diskSpaceInfo.put("external", free);
			diskSpaceInfo.put("innernal", inner);

			return this.diskSpaceInfo;
		} catch (Exception ex) {
			Log.e(this.TAG, "get disk space fail", ex);
		}

		return null;
	}

	public final String getDeviceModel() {
		if (this.deviceModel != null) {
			return this.deviceModel;
		}

		this.deviceModel = Build.MODEL;
		return this.deviceModel;
	}

	public final String getManufacturer() {
		if (this.manufacturer != null) {
			return this.manufacturer;
		}

		this.manufacturer = Build.MANUFACTURER;
		return this.manufacturer;
	}

	public final String getOsVersion() {
		if (this.osVersion != null) {
			return this.osVersion;
		}

		// For example "Android 4.4.2", built from the release string and cached.
		this.osVersion = "Android " + Build.VERSION.RELEASE;
		return this.osVersion;
	}

	public final boolean isMainThread() {
		// Needs init first, because getMainLooper returns null without a Context and the call then
		// throws.
		return this.getMainLooper().getThread() == Thread.currentThread();
	}

	public final String getBuildId() {
		return Build.DISPLAY;
	}

	public final String getTimeZoneName() {
		// The short, non-daylight name of the default zone, for example "PST".
		return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
	}

	public final String getDeviceHash() {
		if (this.deviceHash != null) {
			return this.deviceHash;
		}

		// The device id, Android id and MAC address are joined and then hashed; because the hash
		// is cached, it stays fixed for the process even if a part was unavailable on the first
		// call.
		this.deviceHash = HashUtils.hash(this.getDeviceId() + this.getAndroidId() + WifiIdentifier.getMacAddress());
		return this.deviceHash;
	}

	public final String getAndroidId() {
		if (this.context != null) {
			String androidId = Settings.System.getString(
					this.context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// Returns "" when no value is stored and also when there is no Context.
			return androidId == null ? "" : androidId;
		}
		return "";
	}

	public final String getScreenType() {
		// The large and xlarge size classes count as "pad", and small and normal as "phone"; this
		// reads the context field directly, so it needs init first.
		final boolean isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		return isTablet ? "pad" : "phone";
	}

}
