/*
 * Holds a dialog's message text and a type string.
 */
package unnamed;

public class DialogInfo {
    public String message;
    public String type;
}
