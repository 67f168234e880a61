/*
 * A payment mode with a description, a remark and an int mode code. Its selection flag starts
 * false and changes only through setSelected.
 */
package unnamed;

public class PaymentMode {
    public String describe;
    public String remark;
    public int mode;

    private boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
