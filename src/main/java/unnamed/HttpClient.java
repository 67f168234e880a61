/*
 * Sends JSON POST requests through one shared instance and never throws, wrapping every outcome in
 * an HttpResponse instead. A 200 reply carries the parsed body; any other status or exception
 * carries an error text. Each call opens its own connection and always disconnects it in finally,
 * so no state is kept between calls.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts the SwiftPass requests as JSON and reads their JSON replies.
 */
public final class HttpClient {
    private static final int DEFAULT_TIMEOUT = 20000;
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Posts json to url with the extra headers and the timeout in ms (the default for null);
     * tag only names the request in the log.
     */
    public HttpResponse post(String url, JSONObject json, Map<String, String> headers, Integer timeout, String tag) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A null timeout means 20000 ms, and the same value bounds both connecting and
            // reading.
            int millis = timeout == null ? DEFAULT_TIMEOUT : timeout;
            connection.setConnectTimeout(millis);
            connection.setReadTimeout(millis);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // Non-200 replies keep their status code but carry no body, with error text such
                // as "HTTP 500".
                return new HttpResponse(status, null, "HTTP " + status);
            }
            return new HttpResponse(status, new JSONObject(AppUtils.readStreamToString(connection.getInputStream())), null);
        } catch (Exception e) {
            SdkLogger.d(tag == null ? "HttpClient" : tag, url + ": " + e);
            // Status -1 marks any exception, including a reply body that isn't valid JSON.
            // String.valueOf makes the error text "null" rather than null, so hasError stays true.
            return new HttpResponse(-1, null, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
