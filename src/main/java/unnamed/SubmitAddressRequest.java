/*
 * Submits a shipping address together with optional contact and payment details. The fields are
 * public and can be filled directly or through several setters, each covering a different subset
 * of fields. getParams then sends only the non-empty fields, so unset values never appear as keys.
 * Setters assign without clearing, so fields stored by an earlier call stay in place and are sent
 * too. The raw response string goes to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 提交收货地址
 */
public class SubmitAddressRequest extends BaseApiRequest<String> {
    /**
     * 国家
     */
    public String country;
    /**
     * 真实姓名
     */
    public String trueName;
    /**
     * 地址详细
     */
    public String addressDetail;
    /**
     * 公寓号
     */
    public String apt;
    /**
     * 城市
     */
    public String city;
    /**
     * 地址
     */
    public String address;
    /**
     * 邮编
     */
    public String zipCode;
    /**
     * 手机号码
     */
    public String mobileNum;
    /**
     * 备注
     */
    public String remark;
    /**
     * qq号码
     */
    public String qqNum;
    /**
     * 支付宝帐号
     */
    public String alipayNum;
    /**
     * 支付宝名字
     */
    public String alipayName;

    public SubmitAddressRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/address/u/submit";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // TextUtils.isEmpty treats both null and "" as absent. For example, trueName "" and city
        // null leave both true_name and city out of the map.
        if (!TextUtils.isEmpty(this.country)) {
            params.put("country", this.country);
        }
        if (!TextUtils.isEmpty(this.trueName)) {
            params.put("true_name", this.trueName);
        }
        if (!TextUtils.isEmpty(this.addressDetail)) {
            params.put("address_detail", this.addressDetail);
        }
        if (!TextUtils.isEmpty(this.apt)) {
            params.put("apt", this.apt);
        }
        if (!TextUtils.isEmpty(this.city)) {
            params.put("city", this.city);
        }
        if (!TextUtils.isEmpty(this.address)) {
            params.put("address", this.address);
        }
        if (!TextUtils.isEmpty(this.zipCode)) {
            // Keys are snake_case while the fields are camelCase: zipCode goes out as zip_code and
            // mobileNum as mobile_num.
            params.put("zip_code", this.zipCode);
        }
        if (!TextUtils.isEmpty(this.mobileNum)) {
            params.put("mobile_num", this.mobileNum);
        }
        if (!TextUtils.isEmpty(this.remark)) {
            params.put("remark", this.remark);
        }
        if (!TextUtils.isEmpty(this.qqNum)) {
            params.put("qq_num", this.qqNum);
        }
        if (!TextUtils.isEmpty(this.alipayNum)) {
            params.put("alipay_num", this.alipayNum);
        }
        if (!TextUtils.isEmpty(this.alipayName)) {
            params.put("alipay_name", this.alipayName);
        }

        // An instance with nothing set returns an empty map.
        return params;
    }

    /**
     * 补填手机号、真实姓名_没有证件地址
     *
     * @param trueName
     * @param mobileNum
     */
    public void setTrueNameAndMobile(String trueName, String mobileNum) {
        // Only trueName and mobileNum change; every other field keeps whatever earlier calls
        // stored.
        this.trueName = trueName;
        this.mobileNum = mobileNum;
    }

    /**
     * 补填QQ号-没有证件地址
     */
    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    /**
     * 补填QQ和真实姓名_有证件地址
     *
     * @param qqNum
     */
    public void setQqAndTrueName(String trueName, String qqNum) {
        this.qqNum = qqNum;
        this.trueName = trueName;

    }

    /**
     * 补填支付宝-没有证件地址
     *
     * @param alipayNum
     * @param alipayName
     */
    public void setAlipay(String alipayNum, String alipayName) {
        // Both Alipay values are replaced together. Passing an empty name leaves alipay_name out
        // while alipay_num is still sent.
        this.alipayNum = alipayNum;
        this.alipayName = alipayName;
    }

    /**
     * 补填支付宝和真实姓名-有证件地址
     *
     * @param alipayNum
     * @param alipayName
     */
    public void setAlipayAndTrueName(String trueName, String alipayNum, String alipayName) {
        this.alipayNum = alipayNum;
        this.alipayName = alipayName;
        this.trueName = trueName;
    }

    /**
     * 补填联系及支付信息（country 参数未使用）
     */
    public void setContactAndPaymentInfo(String trueName, String mobileNum, String qqNum, String alipayNum, String alipayName, String address, String country, String addressDetail, String remark) {
        // Overwrites eight fields at once, even with null. getParams then leaves those null fields
        // out instead of sending them.
        this.trueName = trueName;
        this.mobileNum = mobileNum;
        this.qqNum = qqNum;
        this.alipayNum = alipayNum;
        this.alipayName = alipayName;
        this.address = address;
        this.addressDetail = addressDetail;
        this.remark = remark;
    }

    /**
     * 补填信息
     */
    public void setContactInfo(String trueName, String mobileNum, String address, String addressDetail, String remark) {
        // Leaves qqNum, alipayNum and alipayName untouched, so payment details stored by an
        // earlier call are still submitted.
        this.trueName = trueName;
        this.mobileNum = mobileNum;
        this.address = address;
        this.addressDetail = addressDetail;
        this.remark = remark;
    }

    /**
     * 收货人信息（country 参数未使用）
     */
    public void setRecipientInfo(String trueName, String mobileNum, String country, String addressDetail, String remark) {
        // Unlike setContactInfo, this does not touch address, so a previously stored address is
        // still sent.
        this.trueName = trueName;
        this.mobileNum = mobileNum;
        this.addressDetail = addressDetail;
        this.remark = remark;
    }


    /**
     * 设置地址信息
     *
     * @param country
     * @param trueName
     * @param addressDetail
     * @param apt
     * @param city
     * @param address
     * @param zipCode
     * @param mobileNum
     * @param remark
     */
    public void setFullAddress(String country, String trueName, String addressDetail,
                               String apt, String city, String address,
                               String zipCode, String mobileNum, String remark) {
        // The only setter that writes country, apt, city and zipCode. It does not touch qqNum or
        // the Alipay fields.
        this.country = country;
        this.trueName = trueName;
        this.addressDetail = addressDetail;
        this.apt = apt;
        this.city = city;
        this.address = address;
        this.zipCode = zipCode;
        this.mobileNum = mobileNum;
        this.remark = remark;

    }

    /**
     * 添加手机号码
     *
     * @param mobile
     */
    public void appendParams(String mobile) {
        // Same effect as assigning mobileNum directly; every other field is unchanged.
        this.mobileNum = mobile;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The response data is passed through as a plain string without parsing.
        listener.onDataSuccess(response.data);
    }

}
