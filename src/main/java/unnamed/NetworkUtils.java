/*
 * Static holder of the current NetworkState2 and of SIM operator lookups made through
 * GlobalContext. The class initializer calls refreshNetworkState, so first use builds a state from
 * the active NetworkInfo. isNetworkConnected refreshes on every call, while getAccessPoint,
 * getNetworkType and isWifi read the cached state and return NONE values before one exists. When a
 * refresh changes the state, it also re-reads the service provider, refetches the Wi-Fi BSSID and
 * creates the main-thread Handler once. State writes are guarded by the class lock.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fentenix.apppaysystem.AccessPoint;
import com.fentenix.apppaysystem.NetworkType;
import com.fentenix.apppaysystem.ServiceProvider;

import java.lang.reflect.Method;

/**
 * 网络工具
 * 
 * 
 */
public class NetworkUtils {

	private static NetworkState2 networkState;

	private static ServiceProvider serviceProvider = null;

	private static Handler handler;

	static {
		refreshNetworkState();
	}

	/**
	 * Calls the hidden getSimOperatorGemini(int) by reflection for slot 0 or 1. Any other slot, a
	 * null context, a missing method or any exception gives null.
	 */
	public static String getSimOperatorForSlot(Context context, int slot) {
		String simOperator = null;
		do {
			if (context == null) {
				break;
			}

			if (slot < 0 || slot > 1) {
				break;
			}
			try {
				TelephonyManager manager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				Class<?> telephonyMangaer = Class
						.forName("android.telephony.TelephonyManager");
				Method method = telephonyMangaer.getMethod(
						"getSimOperatorGemini", int.class);

				Object result = method.invoke(manager, slot);

				simOperator = result == null ? null : result.toString();
			} catch (Exception e) {
				simOperator = null;
			}

		} while (false);

		return simOperator;
	}

	public static boolean isNetworkConnected() {
		refreshNetworkState();
		return getNetworkState() != null ? getNetworkState().isConnected()
				: false;
	}

	/**
	 * Stores state and returns true when it is the first state or differs by equals; an equal
	 * state keeps the old object in place.
	 */
	protected static boolean updateNetworkState(NetworkState2 state) {
		boolean isRefresh = false;
		synchronized (NetworkUtils.class) {
			// 第一次实例化，认为变化了
			if (networkState == null) {
				networkState = state;
				isRefresh = true;
			}
			if (!networkState.equals(state)) {
				isRefresh = true;
				networkState = state;
			}
		}

		return isRefresh;
	}

	public static AccessPoint getAccessPoint() {
		NetworkState2 state = getNetworkState();
		return state != null ? state.getAccessPoint() : AccessPoint.NONE;
	}

	public static NetworkType getNetworkType() {
		NetworkState2 state = getNetworkState();
		return state != null ? state.getNetworkType() : NetworkType.NONE;
	}

	/**
	 * Maps the SIM operator code through ServiceProvider.fromIMSI; on any exception it returns
	 * NONE and leaves the stored provider unchanged.
	 */
	public static ServiceProvider updateServiceProvider() {
		ServiceProvider provider = ServiceProvider.NONE;
		try {
			synchronized (NetworkUtils.class) {
				provider = ServiceProvider.fromIMSI(getSimOperatorCode());
				serviceProvider = provider;
			}
		} catch (Exception exception) {
		}

		return provider;
	}

	/**
	 * Tries the default SIM operator, then slot 0 and slot 1 by reflection. Returns null when none
	 * is found or on failure, e.g. before GlobalContext has a context.
	 */
	public static String getSimOperatorCode() {
		String simOperator = null;
		GlobalContext global = GlobalContext.getInstance();
		try {
			TelephonyManager telephonyManager = (TelephonyManager) global
					.getSystemService(Context.TELEPHONY_SERVICE);
			simOperator = telephonyManager.getSimOperator();
			if (TextUtils.isEmpty(simOperator)) {
				simOperator = NetworkUtils.getSimOperatorForSlot(
						global.getContext(), 0);
			}
			if (TextUtils.isEmpty(simOperator)) {
				simOperator = NetworkUtils.getSimOperatorForSlot(
						global.getContext(), 1);
			}
		} catch (Exception exception) {
			simOperator = null;
		}
		return simOperator;
	}

	public static String getSubscriberId() {
		String imsi = null;
		try {
			final TelephonyManager telephonyManager = (TelephonyManager) GlobalContext
					.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSubscriberId();

		} catch (Exception exception) {
		}
		return imsi;
	}

	public static boolean isWap() {
		return getAccessPoint().isWap();
	}

	public static boolean isWifi() {
		return NetworkType.WIFI.equals(getNetworkType());
	}

	/**
	 * 刷新网络状态
	 */
	public static boolean refreshNetworkState() {

		boolean isStateUpdated = false;
		synchronized (NetworkUtils.class) {
			GlobalContext global = GlobalContext.getInstance();
			NetworkInfo networkInfo = null;

			try {
				ConnectivityManager manager = ((ConnectivityManager) global
						.getSystemService(Context.CONNECTIVITY_SERVICE));
				// No ConnectivityManager, as before GlobalContext.init, returns false and leaves
				// the cached state untouched.
				if (manager == null) {
					return isStateUpdated;
				}
				networkInfo = manager.getActiveNetworkInfo();
			} catch (Error error) {
			} catch (Exception exception) {
			}

			// Errors or exceptions above leave networkInfo null, which becomes the shared EMPTY
			// disconnected state.
			isStateUpdated = updateNetworkState(NetworkState2.getInstance()
					.buildFromNetworkInfo(networkInfo));

			// 更新状态执行后续
			if (isStateUpdated) {
				// 刷新服务商
				updateServiceProvider();

				// 刷新wifi的bssid
				WifiIdentifier.fetchBssid();

				// Created once, on the first state change, and bound to the main looper from
				// GlobalContext.
				if (handler == null) {
					handler = new Handler(global.getMainLooper());
				}
			}
		}

		return isStateUpdated;
	}

	public static NetworkState2 getNetworkState() {
		return networkState;
	}

}
