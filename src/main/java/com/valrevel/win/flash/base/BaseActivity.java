/*
 * A template for screens: subclasses supply a layout and hook methods, and onCreate builds the
 * window, binds and runs the hooks in a fixed order. Because of that order, the title-bar fields
 * and ButterKnife views exist before initTitleBar. Title-bar views are looked up by id and stay
 * null when the layout lacks them. The setters that don't check for null therefore need the bar.
 * The unread message count is read from UserSession and redrawn on resume and on each
 * MessageRefreshEvent; the static helpers for it are shared with BaseFragment.
 */
package com.valrevel.win.flash.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.OnMsgBackListener;
import com.valrevel.win.flash.widget.dialog.AppLoading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import unnamed.AppActivityStack;
import unnamed.MessageRefreshEvent;
import unnamed.UserSession;

/**
 * Base of the app's screens. onCreate puts the title bar (layout_title_bar) above the layout of
 * initViewId(), unless that layout holds its own title bar or is the bottom-tab host (its pages
 * bring theirs), binds ButterKnife, then runs initTitleBar, initView, initViewListener and
 * process(savedInstanceState), and joins the event bus when registerEventBus(). The title bar's
 * left action goes back unless the screen sets another.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Screens are opened by a class name built from this prefix, so openMessages relies on those
     * classes keeping their names in this package.
     */
    private static final String ACTIVITY_PACKAGE = "com.valrevel.win.flash.ui.activity.";

    protected Context mContext;

    private View titleLayout;
    private TextView titleLabel;
    private ImageView leftAction;
    private TextView secondLeftAction;
    private ImageView secondRightAction;
    private View messageLayout;
    private ImageView messageImg;
    private TextView messageCountLabel;
    private View rightAction;
    private ImageView rightImg;
    private TextView rightLabel;

    /**
     * Created on the first showProgressDialog and reused after that; onDestroy dismisses it.
     */
    private AppLoading progressDialog;

    /**
     * Built in every onCreate, but it only takes over the window in onPostCreate, when
     * enableSwipeBack() is true.
     */
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppActivityStack.getInstance().addActivity(this);
        // Must come before setContentView; Android rejects window features requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root is passed only for layout params (attach false), so the layout can be checked
        // for its own title bar or tab view before choosing how to wrap it.
        View content = getLayoutInflater().inflate(initViewId(), root, false);
        if (content.findViewById(R.id.mTitleLayout) == null && content.findViewById(R.id.mBottomTabView) == null) {
            getLayoutInflater().inflate(R.layout.layout_title_bar, root, true);
            // Height 0 with weight 1 lets the content fill whatever height the title bar leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(content);
        }
        // Runs after setContentView, so findViewById sees either the added bar or the layout's own
        // one; fields whose ids are absent stay null.
        findTitleViews();
        swipeBackLayout = new SwipeBackLayout(this);
        ButterKnife.bind(this);
        // setRightMsgAction dereferences the message views, so it runs only when the layout has
        // mMessageLayout; showMsg() is false unless a screen overrides it.
        if (messageLayout != null && showMsg()) {
            setRightMsgAction(R.drawable.message, new OnMsgBackListener() {
                @Override
                public void onMsgBack(int msg) {
                    openMessages(mContext);
                }
            });
        }
        // The hooks run after binding, so subclasses can already use their @BindView fields;
        // process also gets the saved state to restore from.
        initTitleBar();
        initView();
        initViewListener();
        process(savedInstanceState);
        // Registering last means no subscriber method runs before the screen is fully built.
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // By onPostCreate the window content exists, which attachToActivity needs in order to move
        // it.
        if (enableSwipeBack()) {
            swipeBackLayout.attachToActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored count, so a change made while another screen was on top shows on
        // return; this happens only when the action is shown.
        if (messageLayout != null && messageLayout.getVisibility() == View.VISIBLE) {
            showMessageCount();
        }
    }

    @Override
    protected void onDestroy() {
        // Screens whose registerEventBus() returned false were never registered, hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    // ---- hooks

    /**
     * The screen's layout.
     */
    protected abstract int initViewId();

    protected void initTitleBar() {
    }

    protected void initView() {
    }

    protected void initViewListener() {
    }

    protected abstract void process(Bundle savedInstanceState);

    /**
     * Whether the screen joins the event bus (every screen has updateMessageNum to subscribe).
     */
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Whether the title bar shows the message action: the unread count, and a tap that opens the
     * messages (setRightMsgAction changes both).
     */
    public boolean showMsg() {
        return false;
    }

    /**
     * Whether the screen closes when dragged from the left edge.
     */
    public boolean enableSwipeBack() {
        return false;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    // ---- title bar

    private void findTitleViews() {
        titleLayout = findViewById(R.id.mTitleLayout);
        titleLabel = (TextView) findViewById(R.id.mTitleBarLabel);
        leftAction = (ImageView) findViewById(R.id.mLeftAction);
        secondLeftAction = (TextView) findViewById(R.id.mSecondLeftAction);
        secondRightAction = (ImageView) findViewById(R.id.mSecondRightAction);
        messageLayout = findViewById(R.id.mMessageLayout);
        messageImg = (ImageView) findViewById(R.id.mMessageImg);
        messageCountLabel = (TextView) findViewById(R.id.mMessageCountLabel);
        rightAction = findViewById(R.id.mRightAction);
        rightImg = (ImageView) findViewById(R.id.mRightImg);
        rightLabel = (TextView) findViewById(R.id.mRightLabel);
        // The back arrow is the default left action; setLeftIcon replaces both the icon and the
        // listener.
        if (leftAction != null) {
            leftAction.setImageResource(R.drawable.arrow);
            leftAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Updates the activity's own title first, then the bar's label when the bar exists.
        super.setTitle(title);
        if (titleLabel != null) {
            titleLabel.setText(title);
        }
    }

    /**
     * This and the setters below need the title bar in the layout; findTitleViews leaves the field
     * null when its id is missing.
     */
    public void setLeftIcon(int resId, View.OnClickListener listener) {
        leftAction.setImageResource(resId);
        leftAction.setOnClickListener(listener);
        leftAction.setVisibility(View.VISIBLE);
    }

    public void setSecondLeftLabel(int resId, View.OnClickListener listener) {
        secondLeftAction.setText(resId);
        secondLeftAction.setOnClickListener(listener);
        secondLeftAction.setVisibility(View.VISIBLE);
    }

    public void setSecondLeftIcon(int resId, View.OnClickListener listener) {
        // Clears any text so only the left compound drawable shows; 0 for the other sides means no
        // drawable there.
        secondLeftAction.setText(null);
        secondLeftAction.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        secondLeftAction.setOnClickListener(listener);
        secondLeftAction.setVisibility(View.VISIBLE);
    }

    public void setSecondLeftLabelInvisible() {
        // INVISIBLE, unlike GONE, still takes up its space in the bar.
        secondLeftAction.setVisibility(View.INVISIBLE);
    }

    public void setSecondRightIcon(int resId, View.OnClickListener listener) {
        secondRightAction.setImageResource(resId);
        secondRightAction.setOnClickListener(listener);
        secondRightAction.setVisibility(View.VISIBLE);
    }

    public void setRightLabel(int resId, View.OnClickListener listener) {
        setRightLabel(getString(resId), listener);
    }

    public void setRightLabel(String label, View.OnClickListener listener) {
        // Label and icon share rightAction's click listener, and showing one does not hide the
        // other.
        rightLabel.setText(label);
        rightLabel.setVisibility(View.VISIBLE);
        rightAction.setOnClickListener(listener);
        rightAction.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int resId, View.OnClickListener listener) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
        rightAction.setOnClickListener(listener);
        rightAction.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the message action with the given icon; a tap hands the listener the unread count.
     */
    public void setRightMsgAction(int resId, final OnMsgBackListener listener) {
        messageImg.setImageResource(resId);
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read at tap time, not when the action is set, so the listener
                // always gets the latest stored value.
                listener.onMsgBack(UserSession.getInt("message_num", 0));
            }
        });
        messageLayout.setVisibility(View.VISIBLE);
        showMessageCount();
    }

    /**
     * The unread count changed (MainActivity stored it as "message_num").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageNum(MessageRefreshEvent event) {
        if (messageLayout != null && messageLayout.getVisibility() == View.VISIBLE) {
            showMessageCount();
        }
    }

    /**
     * Opens the messages, or the login first when nobody is logged in.
     */
    static void openMessages(Context context) {
        Intent intent = new Intent();
        if (UserSession.isLoggedIn()) {
            intent.setClassName(context, ACTIVITY_PACKAGE + "NotificationActivity");
        } else {
            intent.setClassName(context, ACTIVITY_PACKAGE + "LoginActivity");
            intent.putExtra("entrance_activity", "NotificationActivity");
        }
        context.startActivity(intent);
    }

    private void showMessageCount() {
        showMessageCount(messageCountLabel);
    }

    /**
     * Shows the unread count (MainActivity stored it as "message_num") on label, hidden at 0.
     */
    static void showMessageCount(TextView label) {
        // Example: a stored 3 shows "3"; a 0 or a missing key sets "0" and hides the label with
        // GONE.
        int count = UserSession.getInt("message_num", 0);
        label.setText(String.valueOf(count));
        label.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void hideTitleLayout() {
        titleLayout.setVisibility(View.GONE);
    }

    public View getTitleView() {
        return titleLayout;
    }

    public View getMessageLayout() {
        return messageLayout;
    }

    // ---- progress

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppLoading(this);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Ends the loading shown while the screen's first data is on its way (the progress dialog).
     */
    public void dismissProgressBar() {
        dismissProgressDialog();
    }
}
