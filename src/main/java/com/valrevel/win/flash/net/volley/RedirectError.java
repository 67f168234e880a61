/*
 * Adds nothing to VolleyError; its three constructors pass either nothing, a cause or a
 * NetworkResponse to the matching super constructor.
 */
package com.valrevel.win.flash.net.volley;

/**
 * Indicates that there was a redirection.
 */
@SuppressWarnings("unused")
public class RedirectError extends VolleyError {
	public RedirectError() {
	}

	public RedirectError(Throwable cause) {
		super(cause);
	}

	@SuppressWarnings("unused")
	public RedirectError(NetworkResponse response) {
		super(response);
	}
}
