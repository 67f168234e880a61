/*
 * One shortcut entry with title, image, function, id and a list of ParamItem values.
 */
package unnamed;

import java.util.List;

public class ShortcutItem {
    public String title;
    public String img;
    public String function;
    public String id;
    public List<ParamItem> params;
}
