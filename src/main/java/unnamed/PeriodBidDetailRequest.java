/*
 * Fetches one AuctionDetailResult from /PeriodInfo/bids/detail, keyed by either a period id or a
 * product id. appendParams and setPeriodIdLegacy both write the period id, and setProductId writes
 * the product id. getParams sends at most one of the two, and parseResponse parses the data with
 * Gson for the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PeriodBidDetailRequest extends BaseApiRequest<AuctionDetailResult> {
    private String periodId;
    private String productId;

    public PeriodBidDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/PeriodInfo/bids/detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, and the period id wins. With periodId "" and
        // productId "p", only product_id=p is sent. With both set, only period_id is sent. With
        // neither set, the map stays empty.
        if (!TextUtils.isEmpty(periodId)) {
            params.put("period_id", periodId);
        } else if (!TextUtils.isEmpty(productId)) {
            params.put("product_id", productId);
        }
        return params;
    }


    /**
     * Sets the same field as setPeriodIdLegacy; the last call wins.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    public void setProductId (String productId) {
        this.productId = productId;
    }

    @Deprecated
    public void setPeriodIdLegacy (String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // Parses with a new Gson instance directly, not through JsonUtils.
        Gson gson = new Gson();
        listener.onDataSuccess(gson.fromJson(response.data,AuctionDetailResult.class));
    }
}
