/*
 * Loads a page of recommended auction items. One of the three setters fills limit, offset and
 * optionally a bids step before the request is built. getParams turns these into strings and
 * always sends is_fav as 0, and the response data is parsed into a list of AuctionItem.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CommendedProductRequest extends BaseApiRequest<List<AuctionItem>> {

    /**
     * 偏移标记
     */
    private int bidsStep;
    /**
     * 列表长度,数据条数
     */
    private int limit;
    /**
     * offset 列表偏移,即索引起始值
     */
    private int offset;

    /**
     * @param context 上下文环境
     */
    public CommendedProductRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/periodinfo/product/commended";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("is_fav", "0");
        // bids_step is sent only when it is positive, so the default 0, or a parsed 0 or negative
        // value, leaves it out. Example: limit 20, offset 40 and step "3" give limit=20,
        // offset=40, is_fav=0, bids_step=3.
        if (bidsStep > 0) {
            params.put("bids_step", String.valueOf(bidsStep));
        }
        return params;
    }

    /**
     * @param limit    列表长度,数据条数
     * @param offset   列表偏移,即索引起始值
     * @param bidsStep 偏移标记
     */
    public void setPagingWithStep(int limit, int offset, String bidsStep) {
        this.offset = offset;
        this.limit = limit;
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, and at that
        // point offset and limit are already set.
        this.bidsStep = Integer.parseInt(bidsStep);
    }

    /**
     * @param limit  列表长度,数据条数
     * @param offset 列表偏移,即索引起始值
     */
    public void setPaging(int limit, int offset) {
        // bidsStep keeps its previous value, so a step set earlier is still sent.
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * @param offset 列表偏移,即索引起始值
     */
    public void setOffset(int offset) {
        // Limit is forced to 20 and bidsStep is left untouched.
        this.limit = 20;
        this.offset = offset;
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, new TypeToken<List<AuctionItem>>() {
        }));
    }

}
