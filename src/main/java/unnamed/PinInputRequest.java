/*
 * Builds a PIN input request on top of another request. The constructor copies currency,
 * description and customer id from a Bundle, and setCredentials supplies a code and PIN later.
 * putParams adds these values, a fixed channel id and the client info JSON to the superclass's
 * maps, and toQueryString encodes the params map. addToBundle passes the reference and customer id
 * back out, and getDescriptionOrDefault gives a fixed label when no description is set.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class PinInputRequest extends BaseRequest2 {

    private String currencyCode;
    private String code;
    private String pin;
    private String description;
    private JSONObject clientInfo;
    private String customerId;
    /**
     * Sent as the channelId parameter on every request built by this class.
     */
    private static final int CHANNEL_ID = 4;

    /**
     * Missing Bundle keys leave the fields null, and a null paymentInfo throws. code and pin stay
     * null until setCredentials is called.
     */
    public PinInputRequest(final BaseRequest2 BaseRequest2, final Bundle paymentInfo, final JSONObject clientInfo) {
        super(BaseRequest2);
        this.clientInfo = clientInfo;
        this.currencyCode = paymentInfo.getString("currencyCode");
        this.description = paymentInfo.getString("description");
        this.customerId = paymentInfo.getString("customerId");
    }

    /**
     * code and pin are included only when setCredentials has supplied non-empty values before the
     * maps are built. channelId is always added.
     */
    private void putParams(final HashMap params) {
        if (null != params) {
            if (!TextUtils.isEmpty(description)) {
                params.put("description", description);
            }
            if (!TextUtils.isEmpty(customerId)) {
                params.put("customerId", customerId);
            }
            if (!TextUtils.isEmpty(code)) {
                params.put("code", code);
            }
            if (!TextUtils.isEmpty(pin)) {
                params.put("pin", pin);
            }

            if (!TextUtils.isEmpty(currencyCode)) {
                params.put("currencyCode", currencyCode);
            }
            params.put("channelId", "" + CHANNEL_ID);
            if (null != clientInfo) {
                params.put("clientInfo", clientInfo.toString());
            }
        }
    }

    /**
     * Exceptions from the superclass or from putParams are printed, and null is returned.
     */
    public final HashMap baseParams() {
        HashMap params = null;
        try {
            params = super.baseParams();
            putParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            params = null;
        }
        return params;
    }

    public final HashMap params() {
        HashMap params = null;
        try {
            params = super.params();
            putParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            params = null;
        }
        return params;
    }

    /**
     * Returns null if building or encoding the parameters throws.
     */
    public final String toQueryString() {
        String query = null;
        try {
            query = encodeParams(params());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return query;
    }

    public final String getDescriptionOrDefault() {
        return TextUtils.isEmpty(description) ? "MOL Pin Input" : description;
    }

    public final void addToBundle(Bundle bundle) {
        if (null != bundle) {
            if (!TextUtils.isEmpty(getReferenceId())) {
                bundle.putString("referenceId", getReferenceId());
            }

            if (!TextUtils.isEmpty(customerId)) {
                bundle.putString("customerId", customerId);
            }
        }
    }

    /**
     * Must be called before baseParams, params or toQueryString for the credentials to be sent.
     * Calling it again replaces both values.
     */
    public final void setCredentials(String code, String pin) {
        this.pin = pin;
        this.code = code;
    }

}
