/*
 * Exposes one nested constant, CONFIRMATION_PAGE_URL, whose value is taken from
 * AppConstants.HtmlUrls.
 */
package unnamed;

/**
 * Page addresses under the name some adapters use; the values are those of AppConstants.
 */
public class Net {
    public static class HtmlUrls {
        public static final String CONFIRMATION_PAGE_URL = AppConstants.HtmlUrls.CONFIRMATION_PAGE_URL;
    }
}
