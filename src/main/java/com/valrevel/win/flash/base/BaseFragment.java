/*
 * Mirrors BaseActivity for fragments: onCreateView builds the page and runs the hooks in order.
 * The message action reuses BaseActivity's static helpers for both the count and the tap. Unlike
 * the activity, showMsg() is true by default, so any page whose layout includes mMessageLayout
 * gets the action. rootView is set only in onCreateView, so setTitle and the count helpers need
 * the view created first.
 */
package com.valrevel.win.flash.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.dialog.AppLoading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import unnamed.MessageRefreshEvent;

/**
 * Base of the app's fragments (MainActivity builds its tabs from their class names, so each keeps
 * a public no-arg constructor). onCreateView inflates initViewId() into rootView, binds
 * ButterKnife, then runs initTitleBar, initView(rootView), initViewListener and process(), and
 * joins the event bus when isEventBusEnabled(). A page with a title bar includes layout_title_bar.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and used for the loading dialog and for opening messages; null before
     * attach.
     */
    protected Context context;

    protected View rootView;

    private AppLoading progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attach false: the fragment manager adds the returned view to container itself.
        rootView = inflater.inflate(initViewId(), container, false);
        ButterKnife.bind(this, rootView);
        View messageLayout = rootView.findViewById(R.id.mMessageLayout);
        if (messageLayout != null && showMsg()) {
            ((ImageView) rootView.findViewById(R.id.mMessageImg)).setImageResource(R.drawable.message);
            messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.openMessages(context);
                }
            });
            messageLayout.setVisibility(View.VISIBLE);
            showMessageCount();
        }
        initTitleBar();
        initView(rootView);
        initViewListener();
        process();
        // onCreateView can run again when the view is rebuilt while the fragment is still
        // registered, and EventBus rejects a second registration of the same subscriber.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; the fragment stays subscribed across view
        // rebuilds until it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    // ---- hooks

    protected abstract int initViewId();

    protected void initTitleBar() {
    }

    protected void initView(View rootView) {
    }

    protected void initViewListener() {
    }

    protected abstract void process();

    /**
     * Whether the fragment joins the event bus (every fragment has updateMessageNum to subscribe).
     */
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Whether the page's title bar shows the message action: the unread count, and a tap that
     * opens the messages.
     */
    public boolean showMsg() {
        return true;
    }

    /**
     * The unread count changed (MainActivity stored it as "message_num").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageNum(MessageRefreshEvent event) {
        // rootView is null until onCreateView has run; in that case nothing is redrawn.
        View messageLayout = rootView == null ? null : rootView.findViewById(R.id.mMessageLayout);
        if (messageLayout != null && messageLayout.getVisibility() == View.VISIBLE) {
            showMessageCount();
        }
    }

    private void showMessageCount() {
        // Needs mMessageCountLabel in rootView; callers only get here while mMessageLayout is
        // visible.
        BaseActivity.showMessageCount((TextView) rootView.findViewById(R.id.mMessageCountLabel));
    }

    // ---- title bar and progress

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    public void setTitle(String title) {
        // Looks the label up on each call; on pages without a title bar the title is simply
        // ignored.
        TextView titleLabel = (TextView) rootView.findViewById(R.id.mTitleBarLabel);
        if (titleLabel != null) {
            titleLabel.setText(title);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            // Built from the context stored in onAttach, so the fragment must be attached.
            progressDialog = new AppLoading(context);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Ends the loading shown while the first data is on its way (the progress dialog).
     */
    public void dismissProgressBar() {
        dismissProgressDialog();
    }
}
