/*
 * Base exception for the networking errors, carrying an optional NetworkResponse fixed at
 * construction and a settable network time.
 */
package com.valrevel.win.flash.net.volley;

public class VolleyError extends Exception {

	/**
	 * Set only by the NetworkResponse constructor; every other constructor leaves it null.
	 */
	public final NetworkResponse networkResponse;

	/**
	 * Stays 0 until setNetworkTimeMs is called.
	 */
	private long networkTimeMs;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(String exceptionMessage) {
		super(exceptionMessage);
		networkResponse = null;
	}

	public VolleyError(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
		networkResponse = null;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}

	public void setNetworkTimeMs(long networkTimeMs) {
		this.networkTimeMs = networkTimeMs;
	}

	public long getNetworkTimeMs() {
		return networkTimeMs;
	}
}
