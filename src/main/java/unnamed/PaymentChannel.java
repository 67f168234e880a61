/*
 * One payment channel option with amount limits and a local selection flag.
 */
package unnamed;

public class PaymentChannel {
    // 支付渠道
    public int pay_channel;
    // 支付平台
    public int pay_platform;
    public String name;
    public String icon;
    public String remark;
    public String limit_desc;
    public float  limit;
    public float limit_high;
    public String limit_high_desc;

    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
