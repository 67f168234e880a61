/*
 * Commits a withdrawal. setWithdrawInfo stores the PayPal account and the withdrawal id, and
 * getParams sends them as paypal_account and withdraw_id. parseResponse logs the raw data at debug
 * level before passing it to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 提现
 */
public class WithdrawCommitRequest extends BaseApiRequest<String> {

    /**
     * 参数
     */
    private int withdrawId;
    private String paypalAccount;

    public WithdrawCommitRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userexp/withdraw/commit";
    }

    @Override
    protected Map<String, String> getParams() {
        // withdrawId is an int that is sent as its decimal text, so an id that was never set goes
        // out as "0".
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("withdraw_id", withdrawId + "");
        params.put("paypal_account", paypalAccount);
        return params;
    }

    /**
     * 设置提现的PayPal账号和提现id
     *
     * @param paypalAccount
     * @param withdrawId
     */
    public void setWithdrawInfo(String paypalAccount, int withdrawId) {
        // The parameters come as account then id, the reverse of the assignment order. Because the
        // two types differ, swapped arguments would not compile.
        this.withdrawId = withdrawId;
        this.paypalAccount = paypalAccount;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        Logger.getInstance().debug(WithdrawCommitRequest.class.getName(), "response.result--" + response.data);
        listener.onDataSuccess(response.data);
    }
}
