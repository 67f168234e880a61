// Stand-in for the MOL payment SDK's com.android.network HttpResponse: status code, message and body of one HTTP exchange.
package com.android.network;

public final class HttpResponse {
    public final int statusCode;
    public final String message;
    public final String body;

    public HttpResponse(int statusCode, String message) {
        this(statusCode, message, null);
    }

    public HttpResponse(int statusCode, String message, String body) {
        this.statusCode = statusCode;
        this.message = message;
        this.body = body;
    }
}
