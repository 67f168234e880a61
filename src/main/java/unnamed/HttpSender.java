/*
 * Sends a form-encoded UTF-8 POST with a fixed 20-second connect and read timeout and returns the
 * reply body as text. Failures are logged as warnings through PayLogger and answered with null,
 * and the connection is always disconnected afterwards.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an ipaynow request's text and returns the reply's text; null when the exchange fails or
 * the server answers other than 200.
 */
public final class HttpSender {
    private static final int TIMEOUT = 20000;

    public static String post(String url, String payload) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // A null payload throws here and ends in the catch, which returns null.
            out.write(payload.getBytes("UTF-8"));
            out.close();
            // The connection caches its response code, so the second getResponseCode call for the
            // log line sends no new request.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                PayLogger.warn("http " + connection.getResponseCode() + " from " + url);
                return null;
            }
            return AppUtils.readStreamToString(connection.getInputStream());
        } catch (Exception e) {
            PayLogger.warn(url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
