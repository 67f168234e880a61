package unnamed;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

public class MultiTouchDelegate extends TouchDelegate {

	private static final Rect EMPTY_RECT = new Rect();

	private final ArrayList<TouchDelegate> delegates = new ArrayList<>();

	private TouchDelegate currentDelegate;

	/**
	 * Starts false, so every event returns false until setEnabled(true) is called.
	 */
	private boolean enabled;

	/**
	 * The base hit area is empty, and onTouchEvent never calls super. Touches reach only the added
	 * delegates.
	 */
	public MultiTouchDelegate(View view) {
		super(EMPTY_RECT, view);
	}

	/**
	 * Add the given TouchDelegate
	 *
	 * @param delegate TouchDelegate to be added
	 */
	public void addDelegate(@NonNull TouchDelegate delegate) {
		delegates.add(delegate);
	}

	/**
	 * Remove a TouchDelegate that was previously added
	 *
	 * @param delegate TouchDelegate to be removed
	 */
	public void removeDelegate(TouchDelegate delegate) {
		delegates.remove(delegate);
		// Drops ownership so later move or up events don't go to a removed delegate.
		if (currentDelegate == delegate) {
			currentDelegate = null;
		}
	}

	/**
	 * Remove all added {@link TouchDelegate}s
	 */
	public void clearDelegates() {
		delegates.clear();
		currentDelegate = null;
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		TouchDelegate delegate = null;
		boolean ret = false;
		if (enabled) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Delegates are tried in the order they were added. The first to accept the
					// down event owns the gesture.
					for (int i = 0; i < delegates.size(); i++) {
						final TouchDelegate touchDelegate = delegates.get(i);
						if (touchDelegate.onTouchEvent(event)) {
							currentDelegate = touchDelegate;
							return true;
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				// The owner gets this final event and is then cleared, ending the gesture.
				case MotionEvent.ACTION_CANCEL:
					delegate = currentDelegate;
					currentDelegate = null;
					break;
				case MotionEvent.ACTION_MOVE:
					delegate = currentDelegate;
					break;
			}

			if (delegate != null) {
				ret = delegate.onTouchEvent(event);
			}
		}

		return ret;
	}

	/**
	 * Enable or disable this delegate
	 *
	 * @param isEnabled The enable state
	 */
	public void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}

}
