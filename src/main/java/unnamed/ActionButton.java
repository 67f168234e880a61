/*
 * Plain holder for a button's function, title and clicked and unclicked image strings.
 */
package unnamed;

public class ActionButton {
    public String function;
    public String img_click;
    public String img_unclick;
    public String title;
}
