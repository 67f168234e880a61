package com.valrevel.win.flash.net.volley;

/**
 * Indicates that the server's response could not be parsed.
 */
public class ParseError extends VolleyError {
	public ParseError() {
	}

	/**
	 * Keeps the response in networkResponse, while the other constructors leave it null.
	 */
	public ParseError(NetworkResponse response) {
		super(response);
	}

	@SuppressWarnings("unused")
	public ParseError(Throwable cause) {
		super(cause);
	}
}
