/*
 * Keeps the three common fields and builds them into a new map on every call, leaving out empty or
 * null fields. encodeParams turns such a map into a query string. The four map getters and their
 * aliases all return that same base set here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the MOL requests and replies: the merchant's application code, the payment's reference
 * id and the API version, plus the signature of a reply. A request is built from the merchant's
 * base request; a reply from the JSON text the MOL server sent. Subclasses add their own fields to
 * the maps: baseParams() is what gets signed, params() what gets sent.
 */
public class BaseRequest2 {
    /** Placeholder: no merchant secret key is configured. */
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Every request built from an application code and reference id carries this version; a copy
     * takes the base's version, and a reply takes the server's.
     */
    private static final String VERSION = "v1";

    private String applicationCode;
    private String referenceId;
    private String version;
    private String signature;

    /** The merchant's base request for one payment. */
    public BaseRequest2(String applicationCode, String referenceId) {
        this.applicationCode = applicationCode;
        this.referenceId = referenceId;
        this.version = VERSION;
    }

    /** A request for the same merchant and payment as base. */
    public BaseRequest2(BaseRequest2 base) {
        this.applicationCode = base.applicationCode;
        this.referenceId = base.referenceId;
        this.version = base.version;
    }

    /** A reply. A failing key stops parsing, leaving it and later fields unset. */
    public BaseRequest2(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if (json.has("applicationCode")) {
                applicationCode = json.getString("applicationCode");
            }
            if (json.has("referenceId")) {
                referenceId = json.getString("referenceId");
            }
            if (json.has("version")) {
                version = json.getString("version");
            }
            if (json.has("signature")) {
                signature = json.getString("signature");
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * For example, applicationCode "A1", referenceId "" and version "v1" give {applicationCode=A1,
     * version=v1}.
     */
    private HashMap baseFields() {
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(applicationCode)) {
            params.put("applicationCode", applicationCode);
        }
        if (!TextUtils.isEmpty(referenceId)) {
            params.put("referenceId", referenceId);
        }
        if (!TextUtils.isEmpty(version)) {
            params.put("version", version);
        }
        return params;
    }

    /** The fields that are signed. */
    public HashMap baseParams() {
        return baseFields();
    }

    /** The fields that are sent. */
    public HashMap params() {
        return baseFields();
    }

    /** The base fields alone, for a subclass that adds its fields to them itself. */
    public HashMap baseParamsOnly() {
        return baseFields();
    }

    public HashMap paramsOnly() {
        return baseFields();
    }

    /**
     * Returns the signed set, while getSecureParams returns the sent set; a subclass that
     * overrides baseParams or params changes these too.
     */
    public HashMap getParams() {
        return baseParams();
    }

    public HashMap getSecureParams() {
        return params();
    }

    /** "key=value&..." with the values URL-encoded as UTF-8. */
    public String encodeParams(HashMap params) {
        StringBuilder sb = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        try {
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Values must be Strings: another type throws ClassCastException, and a null value
                // fails inside URLEncoder.
                sb.append(entry.getKey()).append('=').append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                if (it.hasNext()) {
                    sb.append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this path is not expected; it rethrows
            // unchecked to keep the method free of checked exceptions.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getSignature() {
        return signature;
    }

    /** The merchant's secret key the requests are signed and the replies verified with. */
    public static String getSecretKey() {
        return SECRET_KEY;
    }

    public static String getSigningKey() {
        return getSecretKey();
    }

    /**
     * Asks the shared NetworkMonitor for this context whether its checker reports a connection.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkMonitor.getInstance(context).checker.isConnected();
    }
}
