/*
 * One shortcut entry with title, image, function, id and a list of ShortcutParam values.
 */
package unnamed;

import java.util.List;

public class ShortcutConfig {
    public String title;
    public String img;
    public String function;
    public String id;
    public List<ShortcutParam> params;
}
