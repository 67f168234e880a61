/*
 * Share setup: forward pairs, a dialog, and download, share and tel strings.
 */
package unnamed;

import java.util.List;

public class ShareConfig {
    public List<ForwardItem> forward;
    public DialogInfo dialog;
    public String download;
    public String share;
    public String tel;
}
