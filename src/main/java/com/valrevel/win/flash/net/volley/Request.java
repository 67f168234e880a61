/*
 * Lets request classes extend Volley's request through this package; the constructor passes the
 * method, URL and error listener straight to Volley.
 */
package com.valrevel.win.flash.net.volley;

import com.android.volley.Response;

/**
 * The app's name for Volley's request (com.android.volley, served on the class path); the app's
 * requests go out through the Volley queue of unnamed.VolleyManager.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

	public Request(int method, String url, Response.ErrorListener listener) {
		super(method, url, listener);
	}
}
