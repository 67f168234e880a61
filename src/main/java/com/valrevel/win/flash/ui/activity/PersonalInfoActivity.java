/*
 * Shows and edits the signed-in user's profile: avatar, nickname, mobile number, address, and
 * logout. Profile views are drawn from UserSession in process, and again whenever a
 * UserInfoRefreshEvent or BindSuccessEvent triggers a user-info request whose result is saved back
 * into the session. Changing the avatar runs as a chain. The source dialog picks camera or
 * gallery, TakePhoto crops and compresses the image, and takeSuccess hands the file path to an S3
 * upload. Only a COMPLETED transfer sends the resulting address to the server and shows the local
 * file. Nickname, mobile and address edits open separate screens.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskBaseInfo;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.util.S3TransferUitl;
import com.valrevel.win.flash.widget.custom.CircleImageView;
import com.valrevel.win.flash.widget.custom.RowIconView;
import com.valrevel.win.flash.widget.dialog.SingleDialog;
import com.valrevel.win.flash.widget.takephoto.app.TakePhoto;
import com.valrevel.win.flash.widget.takephoto.app.TakePhotoActivity;
import com.valrevel.win.flash.widget.takephoto.compress.CompressConfig;
import com.valrevel.win.flash.widget.takephoto.model.CropOptions;
import com.valrevel.win.flash.widget.takephoto.model.LubanOptions;
import com.valrevel.win.flash.widget.takephoto.model.TImage;
import com.valrevel.win.flash.widget.takephoto.model.TResult;
import com.valrevel.win.flash.widget.takephoto.model.TakePhotoOptions;
import com.valrevel.win.flash.widget.takephoto.permission.InvokeListener;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ServerConfig;
import unnamed.BindSuccessEvent;
import unnamed.LoginResult;
import unnamed.UserInfoRefreshEvent;
import unnamed.RefreshUserInfoEvent;
import unnamed.MessageReadEvent;
import unnamed.DataCallback;
import unnamed.UserInfoRequest;
import unnamed.UpdateAvatarRequest;
import unnamed.ImageLoader;
import unnamed.JPushAliasHelper;
import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;

/**
 * Extends TakePhotoActivity so that picking, cropping and compressing report back through
 * takeSuccess, takeFail and takeCancel on this class.
 */
public class PersonalInfoActivity extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.mAvatarImg)
    CircleImageView mAvatarImg;
    @BindView(R.id.mNicknameView)
    RowIconView mNicknameView;
    @BindView(R.id.mMobileView)
    RowIconView mMobileView;
    /**
     * Created on the first upload and reused for later uploads from this screen.
     */
    private TransferUtility transferUtility;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.my_info);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto receives the saved state before super.onCreate, so its restored state is in
        // place before the base activity's setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.mAvatarAction)
    public void avatarAction() {
        // The index chosen in the dialog is passed straight on, so the order of
        // avatar_photo_arrays must match the cases in pickAvatarSource: 0 for camera, 1 for
        // gallery.
        new SingleDialog(mContext).setItems(R.array.avatar_photo_arrays, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickAvatarSource(which);
            }
        }).show();
    }

    @OnClick(R.id.mExitAction)
    public void logout() {

        // The Udesk token is replaced only when both a token and a register id exist; otherwise
        // the push-status call is skipped entirely.
        if(!TextUtils.isEmpty(UdeskBaseInfo.sdkToken)&&!TextUtils.isEmpty(UdeskBaseInfo.registerId)){
            //清空token重新申请，保证每次都是唯一
            UdeskBaseInfo.sdkToken =  UUID.randomUUID().toString();
            UserSession.putString("udesk_sdktoken",UdeskBaseInfo.sdkToken);
            // Registers push status as "on" under the freshly generated token.
            UdeskSDKManager.getInstance().setSdkPushStatus(UdeskBaseInfo.domain, UdeskBaseInfo.App_Key, UdeskBaseInfo.sdkToken, "on", UdeskBaseInfo.registerId, UdeskBaseInfo.App_Id);
        }


        //退出时，清楚别名、本地信息
        new JPushAliasHelper(mContext).setAlias("");
        // The session is cleared before the event is posted and before navigation, so any
        // MessageReadEvent subscriber and the home screen see a logged-out state.
        UserSession.clear();

        EventBus.getDefault().post(new MessageReadEvent());

        //退出时，进入首页
        Intent intent = new Intent(mContext, MainActivity.class);
        // The fragment is named by its simple class name, so renaming HomeFragment changes the
        // value MainActivity receives.
        intent.putExtra("main_type", HomeFragment.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Fills avatar, nickname and mobile from the cached session user without a network call;
        // fresh data arrives only through the event handlers below.
        updateUserViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackEvent("A19");
    }

    private void pickAvatarSource(int source) {
        //临时文件
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory on first use, so the camera or cropper has a place to write
        // its output.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        Uri uri = Uri.fromFile(file);

        //压缩
        configureCompress();
        //自定义相册
        configureTakePhoto();
        // Compression and gallery options are applied just before every pick, so each pick uses
        // the same settings; setIsAvatar marks this request as an avatar pick.
        getTakePhoto().setIsAvatar(true);
        // Any index other than 0 or 1 falls through and starts no pick.
        switch (source) {
            case 0:
                //拍照
                getTakePhoto().onPickFromCaptureWithCrop(uri, buildCropOptions());
                break;
            case 1:
                getTakePhoto().onPickSingleFromGalleryWithCrop(uri, buildCropOptions());
                break;
        }
    }

    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal aspect values of 200 and 200 force a square crop.
        builder.setAspectX(200).setAspectY(200);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * TakePhoto图片选择配置,可设置是否使用TakePhoto的图库
     */
    private void configureTakePhoto() {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Gallery picks use TakePhoto's own gallery screen.
        builder.setWithOwnGallery(true);
        getTakePhoto().setTakePhotoOptions(builder.create());
    }

    /**
     * 图片压缩配置
     */
    private void configureCompress() {
        // 100 * 1024 = 102400 is the size limit handed to Luban, together with an 800 by 800 pixel
        // bound on width and height.
        int maxSize = 100 * 1024;
        int width = 800;
        int height = 800;
        LubanOptions option = new LubanOptions.Builder()
                .setGear(4)
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create();
        CompressConfig config = CompressConfig.ofLuban(option);
        // Applies these Luban settings to the pick that follows.
        getTakePhoto().onEnableCompress(config, true);
    }

    @OnClick(R.id.mNicknameView)
    public void nicknameAction() {
        Intent intent = new Intent(mContext, UpdateNicknameActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.mMobileView)
    public void mobileAction() {
        // No number yet: bind one. Otherwise changing it starts by verifying the bound number.
        if (TextUtils.isEmpty(UserSession.getUser().mobile_num)) {
            startActivity(new Intent(mContext, BindMobileActivity.class));
        } else {
            startActivity(new Intent(mContext, UpdateCaptchaMobileActivity.class));
        }
    }

    /**
     * 编辑地址
     */
    @OnClick(R.id.mAddressView)
    public void addressAction() {
        startActivity(new Intent(mContext, AddressActivity.class));
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the single image in the result is used, and its path goes straight into the upload.
        String path = result.getImage().getPath();

        Logger.getInstance().debug("photo", "takeSuccess：" + path);

        uploadAvatar(path);
    }

    private void uploadAvatar(final String filePath) {
        // A null or empty path stops here with a toast; no progress dialog has been shown yet.
        if (filePath == null || filePath.length() <= 0) {
            Toast.makeText(this, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show();
            return;
        }

        try {
            final File file = new File(filePath);
            if (file.exists()) {
                // The dialog opened here is closed by the transfer listener on full progress or on
                // error, by the catch block, or by the submitAvatar callbacks.
                showProgressDialog();

                if (transferUtility == null) {
                    transferUtility = S3TransferUitl.getTransferUtility(this);
                }

                // The key nests the file under the user id and a millisecond stamp, e.g.
                // images/avatar/42/<millis>/photo.jpg, so repeated uploads of the same file name
                // never share a key.
                final String key = "images/avatar/" + UserSession.getUser().id + "/" + System.currentTimeMillis() + "/" + file.getName();
                // Uploads to the bucket named by ServerConfig.dealProfile; the returned observer
                // reports state and progress for this one transfer.
                final TransferObserver transferObserver = transferUtility.upload(ServerConfig.dealProfile, key, file);

                Logger.getInstance().error("linux","----beginUpload----" + filePath);
                transferObserver.setTransferListener(new TransferListener() {

                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Logger.getInstance().error("linux","--onStateChanged---state--" + state);
                        // Only COMPLETED triggers the server update, and other states are only
                        // logged. The server receives the key, not the local path.
                        if (TransferState.COMPLETED == state) {
                            submitAvatar(key, filePath);
                            Logger.getInstance().error("linux","--上传成功---key--" + key);
                            Logger.getInstance().error("linux","--上传成功---filePath--" + filePath);
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        Logger.getInstance().info("linux","----onProgressChanged--bytesCurrent--" + bytesCurrent + "--bytesTotal--" + bytesTotal);
                        // Closes the dialog once all bytes are sent; the submitAvatar callbacks
                        // also dismiss it, so both calls can run for one upload.
                        if (bytesCurrent >= bytesTotal) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        // A failed transfer closes the dialog and shows a toast; submitAvatar is
                        // not called, so the profile keeps its old avatar.
                        Logger.getInstance().error("linux","----onError----");
                        dismissProgressDialog();
                        ToastUtils.showToast(mContext, R.string.upload_avatar_fail);
                        ex.printStackTrace();
                    }
                });
            } else {
                Toast.makeText(this, "Could not find the image file", Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            // Any exception while preparing or starting the upload is reported to the user the
            // same way as a transfer error.
            dismissProgressDialog();
            ToastUtils.showToast(mContext, R.string.upload_avatar_fail);
            e.printStackTrace();
        }
    }

    private void showAvatarPreview(TImage image) {
        Glide.with(this).load(new File(image.getPath())).into(mAvatarImg);
    }

    /**
     * Sends the avatar's full address to the server, built by prefixing the uploaded key with a
     * fixed base address.
     */
    private void submitAvatar(String amazonSubPath, final String filePath) {
        UpdateAvatarRequest request = new UpdateAvatarRequest(mContext);
        request.appendParams("https://s3.amazonaws.com/example-bucket/" + amazonSubPath);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String response) {
                // On success the avatar view shows the local file just uploaded, not an image
                // fetched back from the server.
                dismissProgressDialog();
                ToastUtils.showToast(mContext, R.string.upload_avatar_success);

                //显示头像
                Glide.with(mContext).load(new File(filePath)).into(mAvatarImg);
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                // On failure the server's message is shown; the uploaded image stays stored, but
                // the profile is not updated.
                ToastUtils.showToast(mContext, msg);
            }
        });
        request.execute();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Defers to TakePhotoActivity's failure handling; takeCancel below does nothing, leaving
        // the screen unchanged.
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoRefreshEvent event) {
        // Both events re-fetch user info instead of using data carried by the event.
        fetchUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(BindSuccessEvent event) {
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        UserInfoRequest request = new UserInfoRequest(mContext);
        // Success saves the user into the session before redrawing, because updateUserViews reads
        // only from UserSession; failures are ignored and the current views stay.
        request.setListener(new DataCallback<LoginResult>() {
            @Override
            public void onDataSuccess(LoginResult loginResult) {
                handleUserInfo(loginResult);
            }

            private void handleUserInfo(LoginResult loginResult) {
                UserSession.saveUser(loginResult);
                //刷新本地数据
                updateUserViews();
            }

            @Override
            public void onDataFail(String code, String msg) {
            }
        });
        request.execute();
    }

    /**
     * Reads the session user each time, so the views reflect whatever saveUser last stored.
     */
    private void updateUserViews() {
        ImageLoader.loadImage(mContext, UserSession.getUser().avatar, mAvatarImg);
        mNicknameView.setValue(UserSession.getUser().nickname);
        updateMobileView();
    }

    private void updateMobileView() {
        // An empty number shows the not-bound hint, and a present number is shown as the row's
        // value; this matches mobileAction's choice between the bind screen and the change screen.
        if (TextUtils.isEmpty(UserSession.getUser().mobile_num)) {
            mMobileView.setHint(AndroidContext.getString(R.string.not_bind));
        } else {
            mMobileView.setValue(UserSession.getUser().mobile_num);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posted after super.onDestroy on every exit from this screen, whether or not anything was
        // edited.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }
}
