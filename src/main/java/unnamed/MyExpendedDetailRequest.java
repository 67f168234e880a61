/*
 * Fetches spending and bid figures for one auction period's detail page. The stored period id goes
 * out as period_id, and the data payload is decoded into a DetailExpended.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取竞拍详情页的花费和出价信息
 */
public class MyExpendedDetailRequest extends BaseApiRequest<DetailExpended> {

    private String periodId;

    public MyExpendedDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/period/my_expended_detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("period_id", periodId);
        return map;
    }

    /**
     * Call before parameters are built; with no call, period_id is null in the map.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, DetailExpended.class));
    }
}
