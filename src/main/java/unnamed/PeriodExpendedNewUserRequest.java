/*
 * Fetches a DetailExpended object for a product from /period/my_expended_detail_new_user.
 * appendParams stores the product id, getParams sends it as product_id, and parseResponse parses
 * the data as a single object for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PeriodExpendedNewUserRequest extends BaseApiRequest<DetailExpended>{

    private String productId;


    public PeriodExpendedNewUserRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/period/my_expended_detail_new_user";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The only parameter; it is stored as a null value if no id was appended.
        params.put("product_id", productId);
        return params;
    }

    /**
     * Overwrites any earlier product id.
     */
    public void appendParams(String productId) {
        this.productId = productId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        DetailExpended wrapper = JsonUtils.fromJson(response.data, DetailExpended.class);
        listener.onDataSuccess(wrapper);
    }
}
