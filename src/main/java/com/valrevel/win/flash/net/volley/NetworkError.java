package com.valrevel.win.flash.net.volley;

/**
 * Indicates that there was a network error when performing a Volley request.
 */
@SuppressWarnings("unused")
public class NetworkError extends VolleyError {

	/**
	 * Leaves networkResponse null and sets no cause. Only the NetworkResponse constructor keeps a
	 * response.
	 */
	@SuppressWarnings("unused")
	public NetworkError() {
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}

	public NetworkError(NetworkResponse response) {
		super(response);
	}
}
