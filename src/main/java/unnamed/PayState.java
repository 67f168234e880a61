/*
 * Holds the state of one payment session in a single process-wide instance: the merchant's
 * activity and result listener that PayResultDispatcher reports to, the order and trade numbers,
 * request parameters, transaction data and a set of UI and flow flags. reset clears only the
 * per-order fields, so the activity, listener, context, transaction data and flags carry over to
 * the next payment unless they are set again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.presenter.BasePresenter;

public class PayState {
	/**
	 * Read through isLoading and written through setDialogShown.
	 */
	private boolean dialogShown;

	private ReceivePayResult receivePayResult;

	private String orderNo = null;
	// 请求参数
	private RequestParams requestParams = null;
	private String tradeNo = null;
	private Activity activity;
	private String sessionId;
	private Context context;
	private BasePresenter presenter;
	private boolean finished;
	private boolean visible;
	private boolean enabled;
	private boolean active;
	private boolean ready;
	private boolean showLoading;
	private boolean showTips;
	private boolean showAlert;
	private boolean usingWeb;
	private boolean needReset;
	private boolean authorized;
	private boolean bankMode;
	private boolean cardMode;
	private boolean waitingForResult;
	private boolean callbackSent;
	/**
	 * Separate from dialogShown; read and written through isLoadingState and setLoadingState.
	 */
	private boolean loading;
	private boolean paused;
	private boolean retrying;
	private boolean confirmRequired;
	private boolean wechatPay;

	/**
	 * Package-private so only PayStateHolder builds the instance. Flags not assigned here, such as
	 * callbackSent, loading, paused and retrying, start false as Java defaults.
	 */
	PayState() {
		confirmRequired=true;
		waitingForResult=false;
		finished = false;
		visible=true;
		enabled=true;
		active=true;
		ready=true;
		showLoading = true;
		showTips = true;
		showAlert=true;
		usingWeb=false;
		needReset=false;
		authorized=false;
		cardMode=false;
		bankMode=false;
		dialogShown = false;
		wechatPay = false;
	}

	public static PayState getInstance() {
		return PayStateHolder.instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public BasePresenter getPresenter() {
		return presenter;
	}

	public void setPresenter(BasePresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Returns dialogShown, not the loading field; isLoadingState reads that one.
	 */
	public boolean isLoading() {
		return dialogShown;
	}

	public void setDialogShown(boolean dialogShown){
		this.dialogShown = dialogShown;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isCardMode() {
		return this.cardMode;
	}

	public void setReady(boolean ready){
		this.ready=ready;
	}

	public boolean isReady(){
		return this.ready;
	}

	public boolean isShowLoading() {
		return showLoading;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public boolean isShowTips() {
		return showTips;
	}

	public void setShowTips(boolean showTips) {
		this.showTips = showTips;
	}

	public boolean isBankMode(){
		return bankMode;
	}

	public void setCardMode(boolean cardMode) {
		this.cardMode = cardMode;
	}

	public void setBankMode(boolean bankMode){
		this.bankMode=bankMode;
	}

	public boolean isWechatPay() {
		return wechatPay;
	}

	public void setWechatPay(boolean wechatPay) {
		this.wechatPay = wechatPay;
	}

	public ReceivePayResult getReceivePayResult() {
		return receivePayResult;
	}

	/**
	 * Setters that return this can be chained, e.g.
	 * getInstance().setActivity(a).setReceivePayResult(r).
	 */
	public PayState setReceivePayResult(ReceivePayResult receivePayResult) {
		this.receivePayResult = receivePayResult;
		return this;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The static singleton keeps this activity reference until it is replaced or set to null,
	 * since reset does not clear it.
	 */
	public PayState setActivity(Activity activity) {
		this.activity = activity;
		return this;
	}

	public boolean isAuthorized() {
		return authorized;
	}

	public void setAuthorized(boolean authorized) {
		this.authorized = authorized;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public PayState setOrderNo(String orderNo) {
		this.orderNo = orderNo;
		return this;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public PayState setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
		return this;
	}

	public boolean isNeedReset() {
		return needReset;
	}

	public PayState setNeedReset(boolean needReset) {
		this.needReset = needReset;
		return this;
	}

	public boolean isWaitingForResult() {
		return waitingForResult;
	}

	public PayState setWaitingForResult(boolean waitingForResult) {
		this.waitingForResult = waitingForResult;
		return this;
	}

	public boolean isCallbackSent() {
		return callbackSent;
	}

	public PayState setCallbackSent(boolean callbackSent) {
		this.callbackSent = callbackSent;
		return this;
	}

	public boolean isLoadingState() {
		return loading;
	}

	public PayState setLoadingState(boolean loading) {
		this.loading = loading;
		return this;
	}

	public boolean isPaused() {
		return paused;
	}

	public PayState setPaused(boolean paused) {
		this.paused = paused;
		return this;
	}

	public boolean isRetrying() {
		return retrying;
	}

	public PayState setRetrying(boolean retrying) {
		this.retrying = retrying;
		return this;
	}

	public RequestParams getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(RequestParams requestParams) {
		this.requestParams = requestParams;
	}

	public boolean isShowAlert() {
		return showAlert;
	}

	public void setShowAlert(boolean showAlert) {
		this.showAlert = showAlert;
	}

	public boolean isUsingWeb() {
		return usingWeb;
	}

	public void setUsingWeb(boolean usingWeb) {
		this.usingWeb = usingWeb;
	}

	public boolean isConfirmRequired() {
		return confirmRequired;
	}

	public void setConfirmRequired(boolean confirmRequired) {
		this.confirmRequired = confirmRequired;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Transaction data, declared here apart from the other fields and also left untouched by
	 * reset.
	 */
	private PayTransData transInfo = null;

	public PayTransData getTransInfo() {
		return transInfo;
	}

	public void setTransInfo(PayTransData transInfo) {
		this.transInfo = transInfo;
	}

	/**
	 * Clears the order number, trade number, request parameters, session id and presenter, then
	 * requests a garbage collection, which the runtime is free to ignore.
	 */
	public void reset() {

		this.orderNo = null;
		this.tradeNo = null;
		this.requestParams = null;
		this.sessionId = null;
		this.presenter = null;
		System.gc();
	}
}
