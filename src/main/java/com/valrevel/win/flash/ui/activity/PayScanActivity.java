/*
 * Displays a scan-to-pay QR code for an order and lets the user save it to the device gallery.
 * process reads a QRCodeEntity from the launching intent, fills in the amount, date, order number
 * and channel text, records the scan order in UserSession, and renders the QR bitmap.
 * saveQrCodeToGallery later writes that same bitmap to a file. detailAction toggles the expandable
 * details and keeps the expanded flag, the view and the arrow icon in step.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.entity.QRCodeEntity;
import com.valrevel.win.flash.widget.custom.ExpandableView;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.SpanUtils;
import unnamed.DateUtils;
import unnamed.UserSession;
import unnamed.QrCodeUtils;
import unnamed.ToastUtils;
import unnamed.AndroidContext;

/**
 * 扫支付二维码.
 */
public class PayScanActivity extends BaseActivity {

    @BindView(R.id.mPayNumLabel)
    TextView mPayNumLabel;
    @BindView(R.id.mArrowImg)
    ImageView mArrowImg;
    @BindView(R.id.mQRCodeImg)
    ImageView mQRCodeImg;
    @BindView(R.id.mDesLabel)
    TextView mDesLabel;
    @BindView(R.id.mOrderTimeLabel)
    TextView mOrderTimeLabel;
    @BindView(R.id.mOrderNoLabel)
    TextView mOrderNoLabel;
    @BindView(R.id.mExpandableView)
    ExpandableView mExpandableView;

    private QRCodeEntity payEntity;
    private boolean expanded = false;
    /**
     * Kept from showQrCode so that saving reuses the displayed bitmap; it is null until process
     * has run.
     */
    private Bitmap qrBitmap;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.pay_scan);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_pay_scan;
    }

    @Override
    protected void process(final Bundle savedInstanceState) {
        mExpandableView.updateState(false);
        // The extra must be present, because every following line reads payEntity directly.
        payEntity = getIntent().getParcelableExtra("pay_scan_entity");
        mPayNumLabel.setText(SpanUtils.formatAmount(payEntity.payAmount));
        // payTime must have at least ten characters. Only the first ten go to
        // DateUtils.formatDate, and a shorter value throws StringIndexOutOfBoundsException.
        mOrderTimeLabel.setText(DateUtils.formatDate(payEntity.payTime.substring(0, 10)));
        mOrderNoLabel.setText(AndroidContext.getFormattedString(R.string.order_no_placeholder, payEntity.orderId));
        // Channels other than 7 and 8 leave the label at its layout text.
        if (payEntity.payChannel == 7) { // 微信二维码.
            mDesLabel.setText(AndroidContext.getString(R.string.pay_scan_wechat));
        } else if (payEntity.payChannel == 8) { // 支付宝二维码.
            mDesLabel.setText(AndroidContext.getString(R.string.pay_scan_alipay));
        }
        // 扫码支付下单标志.
        UserSession.putBoolean("pay_scan_flag", true);
        // The flag and order id are stored before the code is rendered, so they are set even if
        // rendering throws.
        UserSession.putString("pay_scan_orderid", payEntity.orderId);
        showQrCode();
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    private void showQrCode() {
        int w = mContext.getResources().getDimensionPixelOffset(R.dimen.x500);
        qrBitmap = QrCodeUtils.createQrCode(payEntity.payImg, w);
        mQRCodeImg.setImageBitmap(qrBitmap);
    }

    @OnClick(R.id.mDetailAction)
    public void detailAction() {
        expanded = !expanded;
        mExpandableView.updateState(expanded);
        if (expanded) {
            mArrowImg.setImageResource(R.drawable.up);
        } else {
            mArrowImg.setImageResource(R.drawable.down);
        }
    }

    @OnClick(R.id.mSaveAction)
    public void saveAction() {
        saveQrCodeToGallery(mContext, qrBitmap);
    }

    /**
     * Saves the bitmap to a fixed folder under external storage as the current millis plus ".jpg",
     * so each save creates a new file. It then inserts the image into MediaStore and requests
     * media scans so it shows in the gallery. A write failure stops early with a toast; the
     * channel tip dialog is built only after a successful write.
     */
    public void saveQrCodeToGallery(Context context, Bitmap bmp) {
        showProgressDialog();
        File sdCardDir = Environment.getExternalStorageDirectory();
        File appDir = new File(sdCardDir, "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        final String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            dismissProgressDialog();
            // The toast says the QR code could not be saved. Returning here skips the gallery
            // insert and the tip dialog.
            ToastUtils.show(this, "保存二维码失败");
            return;
        }
        try {
            // insertImage adds the file to MediaStore as its own entry; if the file is missing,
            // the exception is only printed and the method continues.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // Stays empty for channels other than 7 and 8, so the dialog then gets an empty message.
        String s_desc = "";
        if (payEntity.payChannel == 7) { // 微信二维码.
            s_desc = AndroidContext.getString(R.string.qrcode_wechat_tip);
        } else if (payEntity.payChannel == 8) { // 支付宝二维码.
            s_desc = AndroidContext.getString(R.string.qrcode_alipay_tip);
        }
        final String status_desc = s_desc;
        dismissProgressDialog();
        new RequestDialog(mContext).setMessage(status_desc).setSingleButton();
    }
}
