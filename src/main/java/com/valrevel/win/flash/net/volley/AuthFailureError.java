package com.valrevel.win.flash.net.volley;

import android.content.Intent;

/**
 * Error indicating that there was an authentication failure when performing a Request.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {

	/**
	 * Set only by the Intent constructor and null for every other constructor.
	 */
	private Intent mResolutionIntent;

	public AuthFailureError() {
		super();
	}

	public AuthFailureError(Intent intent) {
		super();
		mResolutionIntent = intent;
	}

	@SuppressWarnings("unused")
	public AuthFailureError(NetworkResponse response) {
		super(response);
	}

	/**
	 * Creates a new auth failure error with the specified message.
	 */
	@SuppressWarnings("unused")
	public AuthFailureError(String message) {
		super(message);
	}

	/**
	 * Creates a new auth failure error with the specified message and underlying
	 * exception.
	 */
	public AuthFailureError(String message, Exception reason) {
		super(message, reason);
	}

	@SuppressWarnings("unused")
	public Intent getResolutionIntent() {
		return mResolutionIntent;
	}

	@SuppressWarnings("unused")
	@Override
	public String getMessage() {
		// A resolution intent takes precedence, so this fixed text is returned instead of the
		// superclass message.
		if (mResolutionIntent != null) {
			return "User needs to (re)enter credentials.";
		}
		return super.getMessage();
	}
}
