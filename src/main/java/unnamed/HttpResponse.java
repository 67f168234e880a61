/*
 * Immutable result in which HttpClient fills body only on success and error only on failure.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reply of a SwiftPass request (HttpClient): its HTTP status and JSON body; an exchange that
 * failed or answered other than 200 has an error.
 */
public final class HttpResponse {
    public final int statusCode;
    public final JSONObject body;
    public final String error;

    HttpResponse(int statusCode, JSONObject body, String error) {
        this.statusCode = statusCode;
        this.body = body;
        this.error = error;
    }

    /**
     * Checks error only; in HttpClient, a status of -1 or any non-200 status always comes with an
     * error text.
     */
    public boolean hasError() {
        return error != null;
    }
}
