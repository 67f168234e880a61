/*
 * Requests the activity menu from ServerConfig.getServerUrl() plus a fixed path and sends an empty
 * parameter map. The response data is parsed by JsonUtils into a list of
 * ActivityMenuInfo.ImageInfo and handed to the inherited listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ActivityMenuRequest extends BaseApiRequest<List<ActivityMenuInfo.ImageInfo>> {

    /**
     * 商品类型
     */
    private String category;
    /**
     * 列表长度,数据条数
     */
    private int limit;
    /**
     * 列表偏移,即索引起始值
     */
    private int offset;

    /**
     * @param context 上下文环境
     */
    public ActivityMenuRequest(Context context) {
        // Passes 1 as the second argument to the base constructor, as the login and payment
        // requests do, instead of using the one-argument form.
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/Activity/menu";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<String, String>();
    }

    /**
     * @param limit    列表长度,数据条数
     * @param offset   列表偏移,即索引起始值
     * @param category 商品类型
     */
    public void setPagingAndCategory(int limit, int offset, String category) {
        this.offset = offset;
        this.limit = limit;
        this.category = category;
    }

    /**
     * @param category 商品类型
     */
    public void appendParams(String category) {
        // Limit is fixed at 20 and offset keeps its previous value: what an earlier
        // setPagingAndCategory call stored, or 0 if there was none.
        this.limit = 20;
        this.category = category;
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        // The anonymous TypeToken subclass keeps the List element type at runtime, which a plain
        // List.class could not carry.
        listener.onDataSuccess(JsonUtils.fromJson(response.data, new TypeToken<List<ActivityMenuInfo.ImageInfo>>() {
        }));
    }

}
