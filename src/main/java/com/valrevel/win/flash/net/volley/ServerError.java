package com.valrevel.win.flash.net.volley;

/**
 * Indicates that the server responded with an error response.
 */
@SuppressWarnings("unused")
public class ServerError extends VolleyError {
	/**
	 * Only this constructor keeps the response, and the no-arg one leaves networkResponse null.
	 */
	@SuppressWarnings("WeakerAccess")
	public ServerError(NetworkResponse response) {
		super(response);
	}

	@SuppressWarnings("unused")
	public ServerError() {
		super();
	}
}
