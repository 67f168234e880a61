/*
 * Final holder for share title, content, url and an extras Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class ShareParams {

  public String title;
  public String content;
  public String url;
  public Bundle extras;

}
