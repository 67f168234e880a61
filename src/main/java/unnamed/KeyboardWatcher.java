/*
 * Registers itself for the decor view's global layout callbacks in the constructor and reports
 * only changes of the shown flag, not every layout. The listener can be set later; changes before
 * then update the flag but reach no one.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity. After each layout it compares the
 * window's visible area with the whole screen: when more than a quarter is hidden, the keyboard is
 * taken as shown, with that hidden height as its height.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardChangeListener {
        void onKeyboardChanged(boolean isShown, int keyboardHeight);
    }

    private final View rootView;
    private KeyboardChangeListener listener;
    /**
     * Starts false, so a first layout with the keyboard already open reports it as shown.
     */
    private boolean shown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // On a 2000-pixel screen with the visible bottom at 1200, 800 pixels are hidden. Since 800
        // > 500, the keyboard counts as shown with height 800.
        int hiddenHeight = screenHeight - visible.bottom;
        boolean nowShown = hiddenHeight > screenHeight / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                listener.onKeyboardChanged(shown, shown ? hiddenHeight : 0);
            }
        }
    }
}
