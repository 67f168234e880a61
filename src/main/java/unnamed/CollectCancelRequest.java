/*
 * Sends the product id as product_id to the collect-cancel path. JsonUtils converts the answer's
 * data into a SuccessResult for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Removes the given product from the user's collection and passes the parsed SuccessResult to the
 * listener (the counterpart of CollectAddRequest).
 */
public class CollectCancelRequest extends BaseApiRequest<SuccessResult> {

    private String productId;

    public CollectCancelRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/UserExp/collect/cancel";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", productId);
        return params;
    }

    /**
     * Sets the id that getParams reads; call it before sending, or product_id goes out as null.
     */
    public void appendParams(String productId) {
        this.productId = productId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, SuccessResult.class));
    }
}
