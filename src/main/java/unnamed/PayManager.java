/*
 * Exposes payment submit, query, close, refund and red-packet operations through one shared
 * instance. Each public method wraps its arguments in an operation-specific task object and hands
 * that task to TaskRunner.run. The manager keeps no per-request state, so results come back only
 * through the PayCallback2 each caller passes in.
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

/**
 * 支付管理器
 */
public class PayManager {

    /**
     * Created on the first getInstance call and returned again for every later call.
     */
    private static PayManager instance;

    static final String TAG = PayManager.class.getCanonicalName();

    /**
     * 获取支付管理器的单例
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void submit(RequestMsg requestMsg, PayCallback2 callback) {
        // The callback is given to both the task and TaskRunner.run. Every method below uses the
        // same pairing.
        TaskRunner.run(new SubmitTask(requestMsg, callback), callback);
    }

    public void submitWithKey(RequestMsg requestMsg, String key, PayCallback2 callback) {
        TaskRunner.run(new SubmitWithKeyTask(requestMsg, key, callback), callback);
    }

    /**
     * 发红包
     *
     * @param openId   OpenID
     * @param callback 回调
     */
    public void sendRedPack(String openId, PayCallback2 callback) {
        TaskRunner.run(new RedPacketTask(openId, callback), callback);
    }

    public void sendRedPackWithId(String openId, String mchID, PayCallback2 callback) {
        // The task constructor takes the merchant id first and the open id second, the reverse of
        // this method's parameter order.
        TaskRunner.run(new SendRedPackWithIdTask(mchID, openId, callback), callback);
    }

    public void query(RequestMsg requestMsg, PayCallback2 callback) {
        TaskRunner.run(new QueryTask(requestMsg, callback), callback);
    }

    public void queryWithKey(RequestMsg requestMsg, String key, PayCallback2 callback) {
        TaskRunner.run(new QueryWithKeyTask(requestMsg, key, callback), callback);
    }

    public void queryRedPack(String mchID, PayCallback2 callback) {
        TaskRunner.run(new QueryRedPackTask(mchID, callback), callback);
    }

    public void close(RequestMsg requestMsg, PayCallback2 callback) {
        TaskRunner.run(new CloseTask(requestMsg, callback), callback);
    }

    public void closeWithKey(RequestMsg requestMsg, String key, PayCallback2 callback) {
        TaskRunner.run(new CloseWithKeyTask(requestMsg, key, callback), callback);
    }

    public void refund(RequestMsg requestMsg, PayCallback2 callback) {
        TaskRunner.run(new RefundTask(requestMsg, callback), callback);
    }
}
