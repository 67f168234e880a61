/*
 * Snapshot of connectivity, built from an Android NetworkInfo: connected flag, APN name, access
 * point, network type and the raw NetworkInfo. Also resolves hosts for two server URLs. The shared
 * instance from getInstance acts as a factory: buildFromNetworkInfo returns a new object per call,
 * or the shared EMPTY state when the info is null. equals compares only connected, network type
 * and APN name, and NetworkUtils uses it to detect changes. resolveHosts tries stored addresses,
 * then system DNS, then an HTTP lookup, and persists each result in SharedPreferences through
 * GlobalContext.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fentenix.apppaysystem.AccessPoint;
import com.fentenix.apppaysystem.NetworkType;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 网络状态， 网络连接 ：连接和断开
 * 
 * 
 * 
 */
public class NetworkState2 {

	private static NetworkState2 instance;

	/**
	 * Shared disconnected state returned for a null NetworkInfo; its APN is null, which getApnName
	 * reports as empty.
	 */
	private static final NetworkState2 EMPTY = new NetworkState2(false, null,
			AccessPoint.NONE, NetworkType.NONE);

	private boolean connected = false;

	private String apnName = null;

	private NetworkType networkType = NetworkType.NONE;

	private AccessPoint accessPoint = AccessPoint.NONE;

	private NetworkInfo networkInfo;

	private NetworkState2() {
	}

	private NetworkState2(boolean connected, String apnName,
			AccessPoint accessPoint, NetworkType networkType) {
		this.setConnected(connected);
		this.setApnName(apnName);
		this.setAccessPoint(accessPoint);
		this.setNetworkType(networkType);
	}

	public static synchronized NetworkState2 getInstance() {
		if (instance == null) {
			synchronized (NetworkState2.class) {
				if (instance == null) {
					instance = new NetworkState2();
				}
			}
		}

		return instance;
	}

	// 判断域名是否有用
	private static boolean isReachable(String url) {
		// True only if opening the connection and fetching its content completes; any exception
		// gives false, including one raised by getContent for an error status.
		boolean result = false;
		try {
			URL nUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) nUrl
					.openConnection();
			connection.getContent();
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Stores url under the key host in the statistics_preference file; resolveHosts passes the
	 * resolved address as url and the original command URL as host.
	 */
	private static void saveDomain(String url, String host) {
		GlobalContext global = GlobalContext.getInstance();
		Context context = global.getContext();
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					"statistics_preference", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString(host, url);
			edit.commit();
		}
	}

	/**
	 * Returns the stored value for host, or an empty string when nothing is stored or no context
	 * is set.
	 */
	private static String loadDomain(String host) {
		GlobalContext global = GlobalContext.getInstance();
		Context context = global.getContext();
		String url = "";
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					"statistics_preference", Context.MODE_MULTI_PROCESS);
			url = preferences.getString(host, "");
		}
		return url;
	}

	/**
	 * Builds a lookup URL on the host httpdns using the command URL's protocol and port, with the
	 * template's path and its dn query replaced by the command host. The text from HttpHelper is
	 * split on commas and the first entry taken as the IP. The method returns the command URL with
	 * its host swapped for that IP.
	 */
	private static String resolveDomain(String httpdns, String cmdurl) {
		try {
			URL domainUrl = new URL(
					"http://data.vendor.example:8048/domain?dn=data.vendor.example");
			URL url = new URL(cmdurl);
			
			String host = url.getHost();
			String file = domainUrl.getFile();
			String query = domainUrl.getQuery();
			file = file.replace(query, "dn=" + host);
			// A port of -1, meaning the command URL gave none, keeps the protocol's default port.
			domainUrl = new URL(url.getProtocol(), httpdns, url.getPort(), file);
			String ip = HttpHelper.getInstance().requestText(
					domainUrl.toString(), "GET", null, true, null, 60000,
					60000, host);
			String[] ips = ip.split(",");
			if (ips.length > 0) {
				ip = ips[0];
				if (!TextUtils.isEmpty(ip)) {
					domainUrl = new URL(url.getProtocol(), ip, url.getPort(),
							url.getFile());
					return domainUrl.toString();
				}
			}
		} catch (MalformedURLException e) {
		}
		return "";
	}

	/**
	 * Resolves the command host through system DNS and uses that address as the lookup server for
	 * resolveDomain; an unknown host or a malformed URL gives an empty string.
	 */
	private String resolveByDns(String cmdurl) {
		try {
			URL url = new URL(cmdurl);
			String host = url.getHost();
			InetAddress address = InetAddress.getByName(host);
			String httpdns = address.getHostAddress();
			return resolveDomain(httpdns, cmdurl);
		} catch (UnknownHostException e) {
		} catch (MalformedURLException e) {
		}
		return "";
	}
	/**
	 * Requests a fixed HTTP endpoint for the command host, sent with a trailing dot, and passes
	 * the raw reply to resolveDomain as the lookup server.
	 */
	private String resolveByHttpDns(String cmdurl) {
		String httpDnsUrl = "";
		try {
			URL url = new URL(cmdurl);
			String host = url.getHost();
			httpDnsUrl = "http://119.29.29.29/d?dn=" + host + "." + "&ip=1.1.1.1";
			httpDnsUrl = HttpHelper.getInstance().requestText(httpDnsUrl, "GET", null, true, null, 60000,
					60000, null);
			return resolveDomain(httpDnsUrl,cmdurl);
		} catch (MalformedURLException e) {
		}
		return "";
	}

	/**
	 * <pre>
	 * 根据网络类型,解析出相关信息:
	 * {@link #apnName} {@link #networkType} {@link #accessPoint}
	 * </pre>
	 * 
	 * @param netInfo
	 *            {@link NetworkInfo}
	 */
	public NetworkState2 buildFromNetworkInfo(NetworkInfo netInfo) {
		// The do/while(false) only allows an early break. A null info yields the shared EMPTY
		// object, so callers must not modify the returned state.
		NetworkState2 networkState = null;
		do {
			if (netInfo == null) {
				networkState = EMPTY;
				break;
			}

			networkState = new NetworkState2();
			networkState.setConnected(netInfo.isConnected());
			networkState.setApnName(netInfo.getExtraInfo());
			// The access point is derived from the APN in getExtraInfo; getApnName turns a null
			// extra into "" before forName sees it.
			networkState.setAccessPoint(AccessPoint.forName(networkState
					.getApnName()));

			NetworkType network = null;

			switch (netInfo.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_MOBILE_DUN:
			case ConnectivityManager.TYPE_MOBILE_HIPRI:
			case ConnectivityManager.TYPE_MOBILE_MMS:
			case ConnectivityManager.TYPE_MOBILE_SUPL:

				// Mobile connections are classed by subtype, e.g. TYPE_MOBILE with
				// NETWORK_TYPE_HSDPA gives MOBILE_3G; an unlisted subtype gives OTHERS.
				switch (netInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_IDEN:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA:
					network = NetworkType.MOBILE_2G;
					break;

				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					network = NetworkType.MOBILE_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					network = NetworkType.MOBILE_4G;
					break;
				default:
					network = NetworkType.OTHERS;
					break;
				}
				break;

			case ConnectivityManager.TYPE_WIFI:
				network = NetworkType.WIFI;
				break;

			// Any non-mobile, non-Wi-Fi type, such as Ethernet, becomes OTHERS.
			default:
				network = NetworkType.OTHERS;
				break;
			}

			networkState.setNetworkType(network);
			networkState.setNetworkInfo(netInfo);
		} while (false);

		return networkState;
	}

	public void setAccessPoint(AccessPoint accessPoint) {
		this.accessPoint = accessPoint;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

	public void setApnName(String apnName) {
		this.apnName = apnName;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	/**
	 * Returns a pair {address to use, command URL it stands for}. For cmdurl and then cmdurl1, it
	 * tries in turn a stored earlier result, system DNS and an HTTP lookup. Each attempt's result
	 * is saved even when empty, overwriting the stored value.
	 */
	public String[] resolveHosts(String cmdurl, String cmdurl1) {
		try {
			URL url = null;
			String ip = "";

			ip = loadDomain(cmdurl);
			if (!TextUtils.isEmpty(ip)) {
				url = new URL(ip);
				// A stored value is a full URL from an earlier run; only its host is reused, as
				// the lookup server.
				String httpdns = url.getHost();
				httpdns = resolveDomain(httpdns, cmdurl);
				// Saving an empty result clears the stored entry, so the next call skips straight
				// to DNS for this URL.
				saveDomain(httpdns, cmdurl);
				if (!TextUtils.isEmpty(httpdns)) {
					return new String[] { httpdns, cmdurl };
				}
			}
			ip = loadDomain(cmdurl1);
			if (!TextUtils.isEmpty(ip)) {
				url = new URL(ip);
				String httpdns = url.getHost();
				httpdns = resolveDomain(httpdns, cmdurl1);
				saveDomain(httpdns, cmdurl1);
				if (!TextUtils.isEmpty(httpdns)) {
					return new String[] { httpdns, cmdurl1 };
				}
			}

			ip = resolveByDns(cmdurl);
			saveDomain(ip, cmdurl);

			if (!TextUtils.isEmpty(ip)) {
				return new String[] { ip, cmdurl };
			}

			ip = resolveByDns(cmdurl1);
			saveDomain(ip, cmdurl1);

			if (!TextUtils.isEmpty(ip)) {
				return new String[] { ip, cmdurl1 };
			}
			ip = resolveByHttpDns(cmdurl);
			saveDomain(ip, cmdurl);

			if (!TextUtils.isEmpty(ip)) {
				return new String[] { ip, cmdurl };
			}
			ip = resolveByHttpDns(cmdurl1);
			saveDomain(ip, cmdurl1);
			if (!TextUtils.isEmpty(ip)) {
				return new String[] { ip, cmdurl1 };
			}
		} catch (MalformedURLException e) {
		}
		// When every lookup fails, cmdurl is used directly if it answers; otherwise cmdurl1 is
		// returned without testing it.
		if (NetworkState2.isReachable(cmdurl)) {
			return new String[] { cmdurl, cmdurl };
		}
		return new String[] { cmdurl1, cmdurl1 };
	}

	public void setNetworkInfo(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isOnline() {
		// Same value as isConnected.
		return connected;
	}

	public String getApnName() {
		// Never returns null, so equals can compare APNs safely and null and empty APNs count as
		// equal.
		return apnName == null ? "" : apnName;
	}

	public NetworkType getNetworkType() {
		return networkType;
	}

	@Override
	public final boolean equals(Object object) {
		// Ignores accessPoint and networkInfo, so two states that differ only in those are treated
		// as unchanged.
		boolean matched = false;
		do {
			if (object == this) {
				matched = true;
				break;
			}

			if (object instanceof NetworkState2) {
				matched = (((NetworkState2) object).isConnected() == this
						.isConnected())
						&& (((NetworkState2) object).getNetworkType()
								.equals(this.getNetworkType()))
						&& (((NetworkState2) object).getApnName().equals(this
								.getApnName()));
				break;
			}
		} while (false);

		return matched;
	}

	public AccessPoint getAccessPoint() {
		return accessPoint;
	}

	public NetworkInfo getNetworkInfo() {
		return networkInfo;
	}

	@Override
	public final String toString() {
		// Prints the raw apnName field, which may show null where getApnName would give "".
		return "NetworkState [connected=" + connected + ", apnName=" + apnName
				+ ", type=" + networkType + ", accessPoint=" + accessPoint
				+ "]";
	}

}
