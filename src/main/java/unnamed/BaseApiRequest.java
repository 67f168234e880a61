/*
 * Wire format of every BaseApiRequest (the stand-in server follows this):
 * - URL = getBaseUrl() + getPath(). ServerConfig.getServerUrl(), getApiServerUrl() and getServerAddress() all
 *   return the one server URL: system property "server_url", else the "server_url" preference, else
 *   http://127.0.0.1:8080 (no trailing slash; paths start with "/", kept exactly as written).
 *   GET (super(context)): getParams() as a URL-encoded (UTF-8) query string.
 *   POST (super(context, 1)): getParams() as an application/x-www-form-urlencoded body. Params whose value is
 *   null are skipped.
 * - Each request carries the logged-in user's token (UserSession.getToken()) in the HTTP header "token"
 *   (left out when there is none).
 * - The answer is a JSON object (HTTP 200): {"code":"0","msg":"...","data":...}. code "0" = success: the data
 *   member reaches parseResponse as ApiResponse.data (a JSON string member as its plain text, an object or
 *   array as its JSON text, absent or null as null). Any other code reaches listener.onDataFail(code, msg).
 *   A transport error, an HTTP status other than 2xx, or a body that isn't such an object reaches
 *   listener.onNetworkFail(VolleyError).
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valrevel.win.flash.net.volley.AuthFailureError;
import com.valrevel.win.flash.net.volley.NetworkError;
import com.valrevel.win.flash.net.volley.NetworkResponse;
import com.valrevel.win.flash.net.volley.NoConnectionError;
import com.valrevel.win.flash.net.volley.ParseError;
import com.valrevel.win.flash.net.volley.Request;
import com.valrevel.win.flash.net.volley.ServerError;
import com.valrevel.win.flash.net.volley.TimeoutError;
import com.valrevel.win.flash.net.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One call to the server (wire format above), sent through Volley's queue (VolleyManager) and
 * answered on the main thread through the DataCallback.
 */
public abstract class BaseApiRequest<T> {

    /**
     * Only this code string counts as success. A numeric 0 in the JSON also matches, because
     * optString turns it into "0".
     */
    private static final String SUCCESS_CODE = "0";

    /**
     * Its class name becomes the request's tag, and it is handed to VolleyManager when the request
     * is queued.
     */
    private final Context context;

    /**
     * Volley's method code: 0 GET, 1 POST.
     */
    private final int method;

    /**
     * onAnswer and the error listener check it for null before each call. Subclasses call it from
     * parseResponse.
     */
    protected DataCallback<T> listener;

    public BaseApiRequest(Context context) {
        this(context, Request.Method.GET);
    }

    public BaseApiRequest(Context context, int method) {
        this.context = context;
        this.method = method;
    }

    protected abstract String getBaseUrl();

    protected abstract String getPath();

    protected abstract Map<String, String> getParams();

    /**
     * Hands the data of a successful answer to the listener.
     */
    protected abstract void parseResponse(ApiResponse response) throws JSONException;

    public void setListener(DataCallback<T> listener) {
        this.listener = listener;
    }

    /**
     * setListener, setDataCallback and setCallback are aliases; whichever was called last wins.
     */
    public void setDataCallback(DataCallback<T> listener) {
        setListener(listener);
    }

    public void setCallback(DataCallback<T> listener) {
        setListener(listener);
    }

    /**
     * Uses DefaultRetryPolicy.DEFAULT_TIMEOUT_MS and, like every path through executeWithTimeout,
     * allows no retries.
     */
    public void execute() {
        executeWithTimeout(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS);
    }

    public void request() {
        execute();
    }

    public void send() {
        execute();
    }

    public void send(int timeoutMs) {
        executeWithTimeout(timeoutMs);
    }

    /**
     * Sends the request with the given timeout in milliseconds and no retry.
     */
    public void executeWithTimeout(int timeoutMs) {
        // Copies getParams() into a fresh map and drops null values, so neither the query string
        // nor the form body ever sees a null. A null map gives no params at all.
        final Map<String, String> params = new HashMap<String, String>();
        Map<String, String> given = getParams();
        if (given != null) {
            for (Map.Entry<String, String> entry : given.entrySet()) {
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // The base URL and path are joined exactly as written, with no slash added or removed.
        String url = getBaseUrl() + getPath();
        if (method == Request.Method.GET && !params.isEmpty()) {
            // The separator depends on whether the URL already has a query. For example, /list
            // with a=1 gives /list?a=1, and /list?x=2 gives /list?x=2&a=1. For POST, nothing is
            // added to the URL.
            url += (url.contains("?") ? "&" : "?") + encode(params);
        }
        // Every failure the queue reports is converted to the app's error type before it reaches
        // the listener.
        Request<String> request = new Request<String>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                if (listener != null) {
                    listener.onNetworkFail(toAppError(error));
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the already cleaned map. It is declared final above so that this
                // anonymous request can capture it.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Headers are rebuilt on every call, so the token is read at that moment, not when
                // execute() ran.
                Map<String, String> headers = new HashMap<String, String>();
                String token = UserSession.getToken();
                // An empty or null token leaves the header out.
                if (!TextUtils.isEmpty(token)) {
                    headers.put("token", token);
                }
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
                try {
                    // The whole body is decoded as UTF-8, whatever charset the response declares.
                    return Response.success(new String(response.data, "UTF-8"),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new com.android.volley.ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(String body) {
                // Every successfully received body goes through onAnswer. onAnswer decides between
                // success, a server-side failure code and an unreadable body.
                onAnswer(body);
            }
        };
        // The tag is the calling context's class name, so all requests made from one screen share
        // the same tag.
        request.setTag(context.getClass().getName());
        // Caching is off, so every call reaches the server.
        request.setShouldCache(false);
        // Zero retries means one attempt bounded by timeoutMs. For example, 5000 allows a single
        // 5-second try.
        final RetryPolicy policy = new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The queue expects Volley's RetryPolicy type, so the app's policy is wrapped and Volley's
        // errors are converted before being passed to it.
        request.setRetryPolicy(new com.android.volley.RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return policy.getCurrentTimeout();
            }

            @Override
            public int getCurrentRetryCount() {
                return policy.getCurrentRetryCount();
            }

            @Override
            public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
                try {
                    // When the app policy refuses a retry, the original Volley error is rethrown,
                    // which ends the request with that error.
                    policy.retry(toAppError(error));
                } catch (VolleyError e) {
                    throw error;
                }
            }
        });
        VolleyManager.getInstance().add(context, request);
    }

    /**
     * Opens the envelope: data of a success to parseResponse, code and message of an error to
     * onDataFail, an unreadable body to onNetworkFail.
     */
    private void onAnswer(String body) {
        String code;
        String msg;
        ApiResponse response = new ApiResponse();
        try {
            // A body that isn't a JSON object lands in the catch and is reported as a ParseError.
            JSONObject json = new JSONObject(body);
            // optString gives "" for a missing code. That is not "0", so it goes to onDataFail.
            code = json.optString("code");
            msg = json.optString("msg");
            // A string member keeps its plain text, and an object or array becomes its JSON text.
            // For example, {"data":{"a":1}} gives {"a":1}, while "data":null or no data member
            // gives null.
            response.data = json.isNull("data") ? null : json.get("data").toString();
        } catch (JSONException e) {
            if (listener != null) {
                listener.onNetworkFail(new ParseError(e));
            }
            return;
        }
        if (!SUCCESS_CODE.equals(code)) {
            if (listener != null) {
                listener.onDataFail(code, msg);
            }
            return;
        }
        try {
            // Only JSONException from parseResponse is caught here; any other exception
            // propagates.
            parseResponse(response);
        } catch (JSONException e) {
            if (listener != null) {
                listener.onNetworkFail(new ParseError(e));
            }
        }
    }

    /**
     * Keys and values are form-encoded as UTF-8, so a space becomes + and & becomes %26. The pairs
     * come out in HashMap order, not in the order getParams() added them.
     */
    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this line is not expected to run.
            throw new RuntimeException(e);
        }
        return query.toString();
    }

    /**
     * The app's error of the same kind as Volley's.
     */
    private static VolleyError toAppError(com.android.volley.VolleyError error) {
        // The response is carried over whenever Volley had one, so the status code and body stay
        // visible on the converted error.
        NetworkResponse response = error.networkResponse == null ? null : new NetworkResponse(error.networkResponse);
        VolleyError appError;
        if (error instanceof com.android.volley.TimeoutError) {
            appError = new TimeoutError();
        } else if (error instanceof com.android.volley.NoConnectionError) {
            appError = new NoConnectionError(error.getCause());
        } else if (error instanceof com.android.volley.AuthFailureError) {
            appError = new AuthFailureError(response);
        } else if (error instanceof com.android.volley.ServerError) {
            appError = new ServerError(response);
        } else if (error instanceof com.android.volley.NetworkError) {
            appError = response == null ? new NetworkError(error.getCause()) : new NetworkError(response);
        } else if (error instanceof com.android.volley.ParseError) {
            appError = response == null ? new ParseError(error.getCause()) : new ParseError(response);
        } else {
            appError = response == null ? new VolleyError(error.getMessage(), error.getCause()) : new VolleyError(response);
        }
        // Carries over the elapsed network time recorded on the Volley error.
        appError.setNetworkTimeMs(error.getNetworkTimeMs());
        return appError;
    }
}
