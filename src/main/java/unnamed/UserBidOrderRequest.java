/*
 * Fetches the total of the user's bids in one auction period. appendParams stores the period id,
 * getParams sends it as period_id, and parseResponse decodes an ExpendedInfo.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我在该期所出价格的总价钱
 */
public class UserBidOrderRequest extends BaseApiRequest<ExpendedInfo> {

    private String periodId;
    public UserBidOrderRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/periodinfo/bids/user/order";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("period_id", periodId);
        return map;
    }

    /**
     * Without this call, period_id is null in the map, since the field starts unset.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, ExpendedInfo.class));
    }

}
