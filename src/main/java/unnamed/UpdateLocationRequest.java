/*
 * Sends the user's current coordinates. setLocation stores latitude and longitude as strings,
 * getParams sends both, and the raw response string goes to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 更新位置
 */
public class UpdateLocationRequest extends BaseApiRequest<String> {
    /**
     * 参数
     */
    private String longitude, latitude;

    public UpdateLocationRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/u/location/update";
    }

    @Override
    protected Map<String, String> getParams() {
        // Both keys are sent even when unset, holding null values.
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("latitude", latitude); // 纬度
        params.put("longitude", longitude); // 经度
        return params;
    }

    /**
     * 设置经纬度
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void setLocation(String latitude, String longitude) {
        // Takes latitude first, the reverse of the field declaration order. Both values arrive as
        // text, so the caller decides their format and precision.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }

}
