/*
 * Custom frame layout that inflates a two-button customer service panel into itself and routes
 * taps to two actions. Every constructor reaches initView through the three-argument form, and
 * initView binds the click handlers. The online button first notifies the optional
 * OnServiceListener and then passes the context to UdeskHelper.startCustomerChat. The call button
 * notifies the listener and then builds a confirmation RequestDialog whose positive button starts
 * a phone call.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import unnamed.AndroidContext;
import unnamed.UdeskHelper;

public class ServiceView extends FrameLayout {
    private Context mContext;

    public ServiceView(@NonNull Context context) {
        this(context, null);
    }

    public ServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @OnClick(R.id.mServiceOnlineView)
    public void serviceOnlineAction() {
        if (listener != null) {
            listener.onServiceAction();
        }
        UdeskHelper.startCustomerChat(mContext);
    }

    @OnClick(R.id.mCallServiceView)
    public void callServiceAction() {
        if (listener != null) {
            listener.onServiceCallAction();
        }
        // The number is read when the call button is tapped and captured by the dialog's click
        // handler.
        final String tel = AndroidContext.getString(R.string.service_tel_num);
        new RequestDialog(mContext).setMessage(AndroidContext.getString(R.string.is_really_call_service_tel), Gravity.CENTER)
                .setPositiveButton(R.string.sure, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //用intent启动拨打电话  
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        // The call starts only if CALL_PHONE is granted; otherwise the
                        // confirmation tap does nothing, and no permission is requested here.
                        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    private void initView() {
        // Inflating with this view as root attaches the layout directly, so the bound buttons are
        // its children.
        View view = inflate(mContext, R.layout.view_service, this);
        ButterKnife.bind(this, view);
    }

    /**
     * May stay null, in which case both actions still run, just without notification.
     */
    private OnServiceListener listener;

    public void setOnServiceListener(OnServiceListener listener) {
        this.listener = listener;
    }

    public interface OnServiceListener {
        void onServiceAction();

        void onServiceCallAction();
    }
}
