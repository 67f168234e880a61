/*
 * Pairs an id string with a text string.
 */
package unnamed;

public class TextItem {
    public String id;
    public String text;
}
