// Stand-in for the Umeng share SDK's web-link media (URL, title, description, thumbnail), under the name the code uses.
package unnamed;

import com.umeng.socialize.media.UMImage;

public class ShareWebContent {
    private final String url;
    private final String title;
    private final String description;
    private final UMImage thumb;

    public ShareWebContent(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }
}
