/*
 * Public tier fields plus a private selected flag that a list can toggle through its accessor
 * pair.
 */
package unnamed;

/**
 * One recharge amount with its reward and discount.
 */
public class RechargeLadderItem {

    public int account_limit;
    public int base_amount;
    public int reward_amount;
    public int reward_type;
    public String reward_number;
    public int discount;

    /**
     * This flag is not part of the tier data and stays false until setSelected is called.
     */
    private boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
