/*
 * Every setter funnels into setError, which keeps code and message in step with the "result" and
 * "resultInfo" entries of the one Bundle. parseError reads a reply body, and normalizeCode, also
 * reached through applyError and clear, then fills in UNKNOWN_ERROR when no code was found.
 * getBundle and toResult return that same Bundle rather than a copy, so later updates show in it.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The outcome of a MOL payment as the listener gets it: a Bundle holding "result" (a code such as
 * A10000) and "resultInfo", to which the requests and replies add their own fields.
 */
public final class PayResult2 {
    /** Code given to an error reply that names no code of its own. */
    private static final String UNKNOWN_ERROR = "A10004";

    public String code;
    private String message;
    private final Bundle bundle = new Bundle();

    public PayResult2(String code, String message) {
        setError(code, message);
    }

    public void setError(String code, String message) {
        this.code = code;
        this.message = message;
        bundle.putString("result", code);
        bundle.putString("resultInfo", message);
    }

    public void setResult(String code, String message) {
        setError(code, message);
    }

    public void record(String code, String message) {
        setError(code, message);
    }

    /**
     * Reads an error reply {"code": ..., "message": ...}; a reply that isn't such JSON keeps its
     * text as the message, with no code.
     */
    public void parseError(String body) {
        String errorCode = null;
        // Starts as the whole body, so a body that does not parse, e.g. plain "timeout", becomes
        // the message with a null code.
        String errorMessage = body;
        try {
            JSONObject json = new JSONObject(body);
            // optString with a null default leaves the code null when the key is missing.
            errorCode = json.optString("code", null);
            errorMessage = json.optString("message", body);
        } catch (Exception ignore) {
        }
        setError(errorCode, errorMessage);
    }

    public void recordError(String body) {
        parseError(body);
    }

    /** Gives an error without a code the unknown-error code, so the code can be compared. */
    public void normalizeCode() {
        // An empty or null code becomes A10004, and the message is kept.
        if (TextUtils.isEmpty(code)) {
            setError(UNKNOWN_ERROR, message);
        }
    }

    public void applyError() {
        normalizeCode();
    }

    public void clear() {
        normalizeCode();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Bundle toResult() {
        return bundle;
    }
}
