/*
 * Builds request bodies and sends them to the remote service through a shared RemoteServiceClient,
 * leaving responses to subclasses through handle from TaskMessageHandler. The constructor
 * registers each new sender with the client singleton, so a sender can receive messages as soon as
 * it exists. Each send method formats its content, tags it with a service and function code, and
 * sends it; the formatter-based ones also log the text at debug level.
 */
package unnamed;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.conf.code.SERVICE_CODE;
import com.ipaynow.plugin.manager.route.dto.RequestParams;

import org.json.JSONObject;

public abstract class BaseRequestSender implements TaskMessageHandler {

    protected PayTransData transData = null;
    // 接口回调类
    protected RequestSource callback = null;
    // 请求编码
    protected RequestFormatter requestFormatter = null;
    protected RemoteServiceClient channel = null;

    public BaseRequestSender(RequestSource callback,PayTransData transData) {
        super();
        this.callback = callback;
        this.transData = transData;
        // Client and formatter are process-wide singletons shared by every sender instance.
        this.channel = RemoteServiceClient.getInstance();
        this.requestFormatter =RequestFormatter.getInstance();
        // Registration passes this before any subclass constructor body has run, so subclass
        // fields set there are not yet assigned at this point.
        this.channel.register(this);
    }

    public void sendPayRequest(RequestParams requestParams) {
        JSONObject json = new JSONObject();
        // RequestJsonWriter fills the empty object in place from the params before it is
        // serialized.
        RequestJsonWriter.write(requestParams, json);
        channel.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.SK001, transData, json.toString());
    }

    /**
     * 发送查询交易是否成功请求
     *
     * @param orderNo
     * @param tradeNo
     */
    public void sendQuerySk001(String orderNo, String tradeNo) {
        String content = requestFormatter.formatQuerySk001(orderNo, tradeNo);
        PayLogger.debug("发送的原文:" + content);
        // The two query requests pass null transaction data, unlike the order init, voucher and
        // payment requests.
        channel.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.QUERY_SK001_RESULT, null, content);
    }

    public void sendOrderInit(String bizOrderNo) {
        String content = requestFormatter.formatOrderInit(bizOrderNo);
        PayLogger.debug("发送的原文:" + content);
        channel.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.ORDER_INIT, transData, content);
    }


    public void sendVoucherGet(String merchantId, String bizOrderNo, String funcode, String orderAmount) {
        String content = requestFormatter.formatVoucherGet(merchantId, bizOrderNo, funcode, orderAmount);
        PayLogger.debug("发送的原文:" + content);
        channel.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.VOUCHER_GET, transData, content);
    }


    /**
     * 发送查询交易结果请求
     *
     */
    public void sendQueryTradeResult(String orderNo, String tradeNo) {
        String content = requestFormatter.formatQueryTradeResult(orderNo, tradeNo);
        PayLogger.debug("发送的原文:" + content);
        channel.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.QUERY_TRADE_RESULT, null, content);
    }
}
