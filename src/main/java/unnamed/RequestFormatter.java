/*
 * Builds signed request strings for order init, voucher fetch and the two result queries, and
 * parses replies. Every builder fills a raw HashMap and passes it to toRequest. toRequest adds a
 * signature computed over the sorted non-empty fields, then URL-encodes every value. The sign text
 * uses raw values while the sent text is encoded, so the signature covers the decoded values.
 * Field order in the sent text follows HashMap iteration and is not sorted.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text of the ipaynow plugin requests and replies: "key=value&..." with URL-encoded values. A
 * request is signed with "signature", the hex MD5 of its sign text (toSignString) followed by the
 * merchant key; a reply is read back into a map.
 */
public final class RequestFormatter {

    /**
     * The constructor is package-private; getInstance returns the shared instance held by
     * RequestFormatterHolder.
     */
    RequestFormatter() {
    }

    public static RequestFormatter getInstance() {
        return RequestFormatterHolder.instance;
    }

    /**
     * Only funcode and the order number are signed and sent, together with the signature.
     */
    public String formatOrderInit(String bizOrderNo) {
        HashMap params = new HashMap();
        params.put("funcode", "ORDER_INIT");
        params.put("mhtOrderNo", bizOrderNo);
        return toRequest(params);
    }

    /**
     * A null merchant id, order number or amount is left out of both the sign text and the
     * request.
     */
    public String formatVoucherGet(String merchantId, String bizOrderNo, String funcode, String orderAmount) {
        HashMap params = new HashMap();
        params.put("funcode", funcode);
        params.put("mhtId", merchantId);
        params.put("mhtOrderNo", bizOrderNo);
        params.put("mhtOrderAmt", orderAmount);
        return toRequest(params);
    }

    public String formatQuerySk001(String orderNo, String tradeNo) {
        return formatQuery("QUERY_SK001_RESULT", orderNo, tradeNo);
    }

    public String formatQueryTradeResult(String orderNo, String tradeNo) {
        return formatQuery("QUERY_TRADE_RESULT", orderNo, tradeNo);
    }

    /**
     * Both query kinds share this shape and differ only in funcode; a null order or trade number
     * is dropped from the signature and from the request.
     */
    private static String formatQuery(String funcode, String orderNo, String tradeNo) {
        HashMap params = new HashMap();
        params.put("funcode", funcode);
        params.put("mhtOrderNo", orderNo);
        params.put("nowPayOrderNo", tradeNo);
        return toRequest(params);
    }

    /** A reply's fields. */
    public HashMap parse(String response) {
        return parseResponse(response);
    }

    /** The signed request text of a JSON object's fields (the SK001 pay request). */
    public static String format(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object.
        JSONObject object = new JSONObject(json);
        HashMap params = new HashMap();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // optString stores each value as text, so numbers are signed in their string form.
            params.put(key, object.optString(key));
        }
        return toRequest(params);
    }

    /** "a=1&b=2" gives {a=1, b=2}. */
    public static HashMap parseResponse(String response) {
        HashMap result = new HashMap();
        // A null response throws NullPointerException. Pairs with no '=' or with an empty key are
        // skipped, and a later duplicate key overwrites an earlier one.
        for (String pair : response.split("&")) {
            // indexOf finds the first '=', so a value may itself contain '=': "a=b=c" gives a
            // mapped to "b=c".
            int equals = pair.indexOf('=');
            if (equals > 0) {
                // Values are URL-decoded, so '+' becomes a space and "%26" becomes '&'.
                result.put(pair.substring(0, equals), decode(pair.substring(equals + 1)));
            }
        }
        return result;
    }

    /** The non-empty fields but "signature", sorted by key, as "key=value&...". */
    public static String toSignString(HashMap params) {
        // Sorting needs keys that compare with each other; every key set in this class is a
        // String.
        List keys = new ArrayList(params.keySet());
        // Sorting makes the sign text independent of the map's iteration order: {b=2, a=1, c=""}
        // gives "a=1&b=2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (Object key : keys) {
            Object value = params.get(key);
            // Empty-string fields are skipped here but are still sent by toRequest, which drops
            // only nulls.
            if (!"signature".equals(key) && value != null && !"".equals(value)) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(key).append('=').append(value);
            }
        }
        return sb.toString();
    }

    private static String toRequest(HashMap params) {
        // The signature is put into the map before the loop, so it is also sent. An existing
        // signature value is replaced, and because toSignString skips that key, the signature
        // never signs itself. For example, "funcode=ORDER_INIT&mhtOrderNo=1" plus the key is what
        // gets hashed.
        params.put("signature", SignatureUtils.md5(toSignString(params) + PayKeys.getKey()));
        StringBuilder sb = new StringBuilder();
        for (Object entry : params.entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            if (field.getValue() != null) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys are sent unencoded, and values are encoded as UTF-8, with spaces becoming
                // '+'.
                sb.append(field.getKey()).append('=').append(encode(String.valueOf(field.getValue())));
            }
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
