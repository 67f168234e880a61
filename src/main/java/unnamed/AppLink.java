package unnamed;

/**
 * An app link found for a URL (AppLinkSource's answer).
 */
public class AppLink {
}
