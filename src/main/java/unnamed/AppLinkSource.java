/*
 * Declares one lookup that turns a source Uri into a DeferredResult holding an AppLink.
 */
package unnamed;

import android.net.Uri;

public interface AppLinkSource {

    DeferredResult<AppLink> getAppLinkFromUrlInBackground(Uri sourceUri);

}
