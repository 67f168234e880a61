/*
 * Builds a queryRedPack request task that carries only the merchant id.
 */
package unnamed;

final class QueryRedPackTask extends SwiftPassTask {

    QueryRedPackTask(String mchId, PayCallback2 callback) {
        super("queryRedPack");
        put("mch_id", mchId);
    }
}
