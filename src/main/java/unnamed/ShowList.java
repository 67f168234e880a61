/*
 * Fetches a page of show records, optionally filtered by product, status or user, and hands the
 * listener a list of ShareRecordEntity. Paging always goes out as limit and offset, while each
 * filter is added only when it is non-empty. The setters overwrite only their own fields, so
 * filters from earlier calls stay in force.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valrevel.win.flash.entity.ShareRecordEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ShowList extends BaseApiRequest<List<ShareRecordEntity>> {

	/**
	 * This is sent as given; no setter checks it for being negative.
	 */
	private int offset;
	private int limit;
	private String productId;
	private String status;
	private String userId;

	public ShowList(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/show/list";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// If no setter has run, limit and offset are both sent as "0".
		params.put("limit", String.valueOf(limit));
		params.put("offset", String.valueOf(offset));
		// TextUtils.isEmpty treats null and "" the same, so both leave the key out.
		if (!TextUtils.isEmpty(productId)) {
			params.put("product_id", productId);
		}
		if (!TextUtils.isEmpty(status)) {
			params.put("status", status);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		return params;
	}

	/**
	 * Sets a fixed limit of 10; for example, offset 20 with user "u1" asks for the third page of
	 * 10 items for that user.
	 */
	public void setPageWithUser(int offset, String userId) {
		this.offset = offset;
		this.limit = 10;
		this.userId = userId;
	}

	/**
	 * Unlike the other setters, this one lets the caller choose the limit.
	 */
	public void setPageWithProduct(int limit, int offset, String productId) {
		this.offset = offset;
		this.limit = limit;
		this.productId = productId;
	}

	/**
	 * productId and userId are not cleared here, so a filter set earlier is still applied.
	 */
	public void setPage(int offset) {
		this.offset = offset;
		this.limit = 10;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The data must be a JSON array of ShareRecordEntity objects.
		List<ShareRecordEntity> list = JsonUtils.fromJsonList(response.data,
				new TypeToken<List<ShareRecordEntity>>() {
				});
		listener.onDataSuccess(list);
	}


}
