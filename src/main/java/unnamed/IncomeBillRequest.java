/*
 * Loads a page of income transactions. A setter fills limit, offset and the history flag,
 * getParams sends all three, and the response data is parsed into a list of TransactionItem for
 * the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class IncomeBillRequest extends BaseApiRequest<List<TransactionItem>> {

    /**
     * 界面标志,0-交易流水 1-交易流水历史记录
     */
    private String isHistory;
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
    public IncomeBillRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/bill/u/income";
    }

    @Override
    protected Map<String, String> getParams() {
        // Until a setter runs, limit and offset are 0 and is_history is put with a null value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("is_history", isHistory);
        return params;
    }

    /**
     * @param limit     列表长度,数据条数
     * @param offset    列表偏移,即索引起始值
     * @param isHistory 界面标志,0-交易流水 1-交易流水历史记录
     */
    public void setPagingAndHistory(int limit, int offset, boolean isHistory) {
        this.limit = limit;
        this.offset = offset;
        // The boolean becomes the string "1" when true and "0" when false, the form is_history is
        // sent in.
        this.isHistory = isHistory ? "1" : "0";
    }

    /**
     * @param offset    列表偏移,即索引起始值
     * @param isHistory 界面标志,0-交易流水 1-交易流水历史记录
     */
    public void setOffsetFilter(int offset, boolean isHistory) {
        // Limit is fixed at 20. Example: setOffsetFilter(40, true) sends limit=20, offset=40,
        // is_history=1.
        this.limit = 20;
        this.offset = offset;
        this.isHistory = isHistory ? "1" : "0";
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, new TypeToken<List<TransactionItem>>() {
        }));
    }

}
