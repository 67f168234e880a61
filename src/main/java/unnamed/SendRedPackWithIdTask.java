/*
 * Builds a sendRedPack request task carrying the merchant id and the recipient openid.
 */
package unnamed;

final class SendRedPackWithIdTask extends SwiftPassTask {

    SendRedPackWithIdTask(String mchId, String openId, PayCallback2 callback) {
        super("sendRedPack");
        put("mch_id", mchId).put("openid", openId);
    }
}
