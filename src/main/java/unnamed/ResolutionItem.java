/*
 * Pairs a key with a resolution string.
 */
package unnamed;

public class ResolutionItem {
    public String key;
    public String resolution;
}
