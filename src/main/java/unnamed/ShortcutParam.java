package unnamed;

/**
 * The slider's name for ParamItem.
 */
public class ShortcutParam extends ParamItem {
}
