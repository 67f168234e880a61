/*
 * Loads a page of bidders for one auction period. setQuery, or direct writes to the public fields,
 * sets offset, limit, period ID and rows. getParams sends all four, and the response data is
 * parsed into a list of BidderInfo.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PeriodBidsListRequest extends BaseApiRequest<List<BidderInfo>> {

	/**
	 *分页标记 */
	public long offset;
	/**
	* 每页数据*/
	public int limit;
	/**
	 *竞拍ID */
	public String periodId;

	public int rows;

	/**
	 * @param context
	 *            上下文环境
	 */
	public PeriodBidsListRequest(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/PeriodInfo/bids/list";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// offset is a long formatted with String.valueOf, so values beyond the int range pass
		// through unchanged; period_id is put even when null.
		params.put("offset", String.valueOf(offset));
		params.put("period_id",periodId);
		params.put("limit", String.valueOf(limit));
		params.put("rows", String.valueOf(rows));
		return params;
	}

	/**
	 * @param offset 列表偏移,即索引起始值
	 * @param limit  列表长度,数据条数
	 */
	public void setQuery(long offset, int limit,String periodId,int rows) {
		// This setter and the public fields write the same state, so whichever runs last before
		// the request is built decides the parameters.
		this.offset = offset;
		this.limit = limit;
		this.periodId = periodId;
		this.rows = rows;
	}

	@Override
	protected void parseResponse(final ApiResponse response) throws JSONException {
		listener.onDataSuccess(JsonUtils.fromJson(response.data, new TypeToken<List<BidderInfo>>() {
		}));
	}

}
