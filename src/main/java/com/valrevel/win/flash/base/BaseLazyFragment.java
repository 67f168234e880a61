/*
 * Sends visibility notices to subclasses through onVisibilityChanged. onViewCreated handles a hint
 * that was already true before the view existed. setUserVisibleHint handles later changes once
 * rootView is non-null and sets isInitialized, which stops onViewCreated from repeating that
 * notice. isLoaded is set by each notice and cleared on pause.
 */
package com.valrevel.win.flash.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BaseLazyFragment extends BaseFragment {

    protected boolean isVisibleToUser;
    protected boolean isLoaded;
    protected boolean isInitialized;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisibleToUser = false;
        isInitialized = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isInitialized && getUserVisibleHint()) {
            isVisibleToUser = true;
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are dropped here; onViewCreated picks them up
        // through getUserVisibleHint.
        if (rootView != null) {
            isInitialized = true;
            // Every true hint notifies, even a repeated one; a false hint notifies only after an
            // earlier show.
            if (isVisibleToUser) {
                this.isVisibleToUser = true;
                onVisibilityChanged(true);
            }
            else if (this.isVisibleToUser) {
                this.isVisibleToUser = false;
                onVisibilityChanged(false);
            }
        }
    }

    /**
     * 可见性改变响应
     */
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        isLoaded = true;
    }
}
