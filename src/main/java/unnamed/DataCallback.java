/*
 * Subclasses must handle success and server errors. Network failures are ignored unless
 * onNetworkFail is overridden, because its default body is empty.
 */
package unnamed;

import com.valrevel.win.flash.net.volley.VolleyError;

/**
 * Result of a BaseApiRequest, delivered on the main thread.
 */
public abstract class DataCallback<T> {

    public abstract void onDataSuccess(T data);

    /**
     * The server answered with an error code and message.
     */
    public abstract void onDataFail(String code, String msg);

    /**
     * No usable answer reached the app.
     */
    public void onNetworkFail(VolleyError error) {
    }
}
