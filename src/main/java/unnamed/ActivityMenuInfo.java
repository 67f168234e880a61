/*
 * Holds only an empty nested ImageInfo type, which has no fields and no behaviour.
 */
package unnamed;

public class ActivityMenuInfo {

    public static class ImageInfo {
    }
}
