package unnamed;

/**
 * The image loaders of ImageLoader under the name some adapters use.
 */
public class ImageLoadUtils extends ImageLoader {
}
