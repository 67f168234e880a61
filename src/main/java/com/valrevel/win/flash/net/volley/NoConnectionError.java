/*
 * Adds no state to NetworkError; it exists so callers can catch or test for this specific type.
 */
package com.valrevel.win.flash.net.volley;

@SuppressWarnings("unused")
public class NoConnectionError extends NetworkError {

	@SuppressWarnings("unused")
	public NoConnectionError() {
		super();
	}

	public NoConnectionError(Throwable reason) {
		super(reason);
	}
}
