/*
 * Fetches a page of user experience show records from the /userexp variant of ShowList's path and
 * hands the listener a list of ShareRecordEntity. Paging is always sent, and the product, status
 * and user filters are added only when non-empty. Setters leave the fields they don't own
 * unchanged, so a filter set earlier carries over to later pages.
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

public class UserExpShowList extends BaseApiRequest<List<ShareRecordEntity>> {

	private int offset;
	private int limit;
	private String productId;
	private String status;
	private String userId;

	public UserExpShowList(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/userexp/show/list";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// With no setter called, both values are sent as "0".
		params.put("limit", String.valueOf(limit));
		params.put("offset", String.valueOf(offset));
		// Null and empty strings are treated alike here, and in both cases the key is left out.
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
	 * The limit is fixed at 10; for example, offset 30 asks for the fourth page of 10 items for
	 * that user.
	 */
	public void setPageWithUser(int offset, String userId) {
		this.offset = offset;
		this.limit = 10;
		this.userId = userId;
	}

	/**
	 * This is the only setter that takes the limit from the caller.
	 */
	public void setPageWithProduct(int limit, int offset, String productId) {
		this.offset = offset;
		this.limit = limit;
		this.productId = productId;
	}

	/**
	 * productId and userId are not reset, so an earlier filter stays in force.
	 */
	public void setPage(int offset) {
		this.offset = offset;
		this.limit = 10;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		List<ShareRecordEntity> list = JsonUtils.fromJsonList(response.data,
				new TypeToken<List<ShareRecordEntity>>() {
				});
		listener.onDataSuccess(list);
	}


}
