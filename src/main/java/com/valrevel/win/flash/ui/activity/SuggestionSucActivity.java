/*
 * Shows a confirmation page after a suggestion is sent and finishes itself once a delayed task
 * posted from onResume runs.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import java.lang.ref.WeakReference;

import unnamed.AndroidContext;

public class SuggestionSucActivity extends BaseActivity {

    private WeakReference<SuggestionSucActivity> activityRef;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.complaint_and_suggestion);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_suggestion_success;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The task reaches the activity only through a WeakReference, so a pending task does not
        // keep it alive, and does nothing if it has been collected; each resume posts another task
        // with the 6000 delay.
        activityRef = new WeakReference<>(this);
        AndroidContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                activityRef.get().finish();
            }
        }, 6000);
    }
}
