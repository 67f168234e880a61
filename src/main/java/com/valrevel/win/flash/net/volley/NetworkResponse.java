/*
 * Copies every field of a Volley response into the app's subclass, so code typed against this
 * package can hold one.
 */
package com.valrevel.win.flash.net.volley;

/**
 * The app's name for Volley's response (com.android.volley, served on the class path): the errors
 * of this package carry it.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {

	public NetworkResponse(com.android.volley.NetworkResponse response) {
		super(response.statusCode, response.data, response.notModified, response.networkTimeMs,
				response.allHeaders);
	}
}
