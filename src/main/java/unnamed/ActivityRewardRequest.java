/*
 * Claims an activity reward. setActivityId stores the id, getParams sends it as activity_id, and
 * parseResponse maps the response data into a RewardResult for the listener. Its base URL comes
 * from ServerConfig.getApiServerUrl, while every other request here uses getServerUrl.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 领取活动奖励
 */
public class ActivityRewardRequest extends BaseApiRequest<RewardResult> {

    /**
     * 参数
     */
    private int activityId;

    public ActivityRewardRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getApiServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usercharge/order/activity/reward";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("activity_id", activityId + "");
        return params;
    }

    /**
     * 设置活动id
     *
     * @param activityId 活动id
     */
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data,
                RewardResult.class));
    }

}
