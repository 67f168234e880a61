/*
 * Holds a media URI, a thumbnail URI and a list of media items, each with a name, type, URI and
 * content string. The constructor swaps a null item list for an empty one, so getItems never
 * returns null. getItems hands out a read-only view instead of the stored list.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class MediaBundle {
    private List<MediaBundle.MediaItem> items;
    private Uri thumbnailUri;
    private Uri uri;

    public MediaBundle(Uri pixelUri, List<MediaBundle.MediaItem> mediaItems, Uri thumbnailUri) {
        this.uri = pixelUri;
        // A null list becomes the immutable empty list, so callers can iterate the items without a
        // null check.
        if(mediaItems == null) {
            mediaItems = Collections.emptyList();
        }

        this.items = mediaItems;
        this.thumbnailUri = thumbnailUri;
    }

    public Uri getUri() {
        return this.uri;
    }

    public List<MediaBundle.MediaItem> getItems() {
        // The view blocks callers from adding or removing items, but later changes made through
        // the list given to the constructor still show through it.
        return Collections.unmodifiableList(this.items);
    }

    public Uri getThumbnailUri() {
        return this.thumbnailUri;
    }

    public static class MediaItem {
        private final String content;
        private final String type;
        private final Uri uri;
        private final String name;

        public MediaItem(String name, String type, Uri uri, String content) {
            this.name = name;
            this.type = type;
            this.uri = uri;
            this.content = content;
        }

        public Uri getUri() {
            return this.uri;
        }

        public String getContent() {
            return this.content;
        }

        public String getType() {
            return this.type;
        }

        public String getName() {
            return this.name;
        }
    }
}
