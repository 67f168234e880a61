/*
 * A request is built with its target, its callback and optional headers and body, then started
 * with send, sendWithMessage, sendAsGet or execute. The first three open a non-cancelable
 * WaitDialog first. All of them end in execute, which starts a new thread per call and posts the
 * result back through a Handler on the main looper. When there is a dialog, it is dismissed just
 * before the callback runs, so the callback sees the box already gone.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.network.HttpResponse;
import com.android.network.NetworkResponse;

import org.apache.http.Header;

/**
 * One MOL request: HttpRequest runs on a worker thread, and its answer reaches the callback's
 * onCallback on the main thread. With a body the request is a POST, without one a GET. A failed
 * exchange answers with HttpRequest's codes (-1 no network or I/O error, 408 connect timeout), its
 * text in both message and body.
 */
public final class NetworkRequest {
    private final Context context;
    private final String url;
    private final PayCallback3 callback;
    private final Header[] headers;
    /**
     * Not final because sendAsGet clears it before sending.
     */
    private String body;
    /**
     * Set by sendWithMessage and read by the posted runnable; it stays null when only execute was
     * called on this instance.
     */
    private WaitDialog waitDialog;

    public NetworkRequest(Context context, String url, PayCallback3 callback) {
        this(context, url, callback, null, null);
    }

    public NetworkRequest(Context context, String url, PayCallback3 callback, Header[] headers, String body) {
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.headers = headers;
        this.body = body;
    }

    /** Sends with the wait box up until the answer. */
    public void send() {
        sendWithMessage(null);
    }

    /** Sends with the wait box showing message (its default text when null). */
    public void sendWithMessage(String message) {
        // The callback is also given to the dialog, and setCancelable(false) keeps back presses
        // from closing the box while the request runs.
        waitDialog = new WaitDialog(context, callback, BaseDialog.TYPE_DEFAULT);
        waitDialog.setCancelable(false);
        if (message != null) {
            waitDialog.setInfo(message);
        }
        waitDialog.show();
        execute();
    }

    /** Sends as a GET: the URL carries the query, no body goes. */
    public void sendAsGet() {
        // Clearing the body is what makes HttpRequest issue a GET; the change stays for this
        // instance, so later sends are GETs too.
        body = null;
        send();
    }

    /** Sends with no wait box. */
    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse http = new HttpRequest(context, url, headers, body).execute();
                // When the response has no body, the message is used as the body, so callbacks
                // reading the body get the message text instead of null.
                final NetworkResponse response = new NetworkResponse(http.statusCode, http.message,
                        http.body != null ? http.body : http.message);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                        callback.onCallback(response);
                    }
                });
            }
        }, "mol-request").start();
    }
}
