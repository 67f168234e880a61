// Stand-in for the MOL payment SDK's com.android.network NetworkResponse: the answer handed to a payment callback.
package com.android.network;

public final class NetworkResponse {
    public final int statusCode;
    public final String message;
    public final String body;

    public NetworkResponse(int statusCode, String message, String body) {
        this.statusCode = statusCode;
        this.message = message;
        this.body = body;
    }
}
