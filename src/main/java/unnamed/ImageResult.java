/*
 * Response holding Success and code strings. The nested static ImageInfo is an independent image
 * record.
 */
package unnamed;

public class ImageResult {
    public String Success;
    public String code;

    public static class ImageInfo {
        public String img_details;
        public String img_small;
        public int rank;
    }
}
