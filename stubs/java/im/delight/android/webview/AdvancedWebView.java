// Stand-in for the AdvancedWebView library's AdvancedWebView: a plain WebView, as the code only uses WebView members.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
