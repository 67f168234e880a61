/*
 * Makes one HTTP request per call through a shared instance, with the caller choosing the method,
 * redirect handling, timeouts, headers and an optional Host override, and returns the body text.
 * Every exception, including the one getInputStream throws for an error status, becomes an empty
 * string, so callers can't tell a failure from an empty body.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A plain HTTP request that answers the response body as text ("" when it fails).
 */
public class HttpHelper {

    private static final HttpHelper instance = new HttpHelper();

    public static HttpHelper getInstance() {
        return instance;
    }

    public String requestText(String url, String method, byte[] body, boolean followRedirects,
                              Map<String, String> headers, int connectTimeout, int readTimeout, String host) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // Host is set before the other headers, so a "Host" entry in headers replaces it.
            if (host != null) {
                connection.setRequestProperty("Host", host);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Without a body no output stream is opened, as for a plain GET.
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            return AppUtils.readStreamToString(connection.getInputStream());
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
