/*
 * Shares the app link to a chosen social platform through the Umeng share SDK and then reports a
 * successful share to the server. share() first checks that the activity is alive and the target
 * app is installed, then builds a web-link share. The SDK's result callback triggers ShareCommit,
 * and its response decides which toast appears. The activity is held weakly and re-read at each
 * step. shareTypeCode is filled in doShare and read later in onShareSuccess, so the two must run
 * in that order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.biz.ss.ShareConstant;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

public class ShareHelper {

    /**
     * Only the seven platform values tested in isPlatformInstalled lead anywhere. Any other value
     * makes share() do nothing.
     */
    private ShareConstant.SharePlatform platform;
    private RequestDialog requestDialog;
    /**
     * Held weakly so a pending callback does not keep a closed activity alive. get() may return
     * null at any step.
     */
    private WeakReference<BaseActivity> activityRef;
    private String shareId;
    /**
     * Set to "1" for Twitter and "2" for Facebook in doShare. Other platforms leave it unchanged,
     * which is null on a new helper, and it is sent as it is.
     */
    private String shareTypeCode;
    private ShareConstant.OrderType orderType;
    /**
     * A comma-separated image list. It must be non-null because doShare splits it.
     */
    private String imageUrls;
    /**
     * Appears only in a log line. The shared content uses a fixed app-name title instead.
     */
    private String shareTitle;

    public ShareHelper(BaseActivity activity, ShareConstant.SharePlatform platform,
                       String shareId, ShareConstant.OrderType orderType, String shareTitle, String imageUrls) {
        activityRef = new WeakReference<>(activity);
        this.platform = platform;
        this.shareId = shareId;
        this.orderType = orderType;
        this.imageUrls = imageUrls;
        this.shareTitle = shareTitle;
    }

    /**
     * Entry point. Nothing is shared when the activity is gone or the app check fails, and in the
     * second case the check has already shown a toast.
     */
    public void share() {
        if (isPlatformInstalled()) {
            doShare();
        }
    }

    /**
     * Does nothing while requestDialog is null.
     */
    public void dismissDialog() {
        if (requestDialog != null) {
            requestDialog.dismiss();
        }
    }

    /**
     * WeChat and Moments both test for the WEIXIN app, and QQ and Qzone both test for QQ. A
     * missing app shows a platform-specific toast and returns false, as does a null or finishing
     * activity.
     */
    private boolean isPlatformInstalled() {
        boolean result = false;
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return result;
        }
        if (ShareConstant.SharePlatform.WEI_CHAT == platform || ShareConstant.SharePlatform.MOMENT == platform) {
            UMShareAPI umShareAPI = UMShareAPI.get(activityRef.get());
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
            if (umShareAPI.isInstall(activityRef.get(), share_media)) {
                result = true;
            } else {
                ToastUtils.showToast(activityRef.get(), R.string.weixin_not_install_to_share);
            }
        } else if (ShareConstant.SharePlatform.QQ == platform || ShareConstant.SharePlatform.QZONG == platform) {
            UMShareAPI umShareAPI = UMShareAPI.get(activityRef.get());
            SHARE_MEDIA share_media = SHARE_MEDIA.QQ;
            if (umShareAPI.isInstall(activityRef.get(), share_media)) {
                result = true;
            } else {
                ToastUtils.showToast(activityRef.get(), R.string.qq_not_install_to_share);
            }
        } else if (ShareConstant.SharePlatform.WEI_BO == platform) {
            UMShareAPI umShareAPI = UMShareAPI.get(activityRef.get());
            SHARE_MEDIA share_media = SHARE_MEDIA.SINA;
            if (umShareAPI.isInstall(activityRef.get(), share_media)) {
                result = true;
            } else {
                ToastUtils.showToast(activityRef.get(), R.string.weibo_not_install_to_share);
            }
        } else if (ShareConstant.SharePlatform.TWITTER == platform) {
            UMShareAPI umShareAPI = UMShareAPI.get(activityRef.get());
            SHARE_MEDIA share_media = SHARE_MEDIA.TWITTER;
            if (umShareAPI.isInstall(activityRef.get(),share_media )) {
                result = true;
            } else {
                ToastUtils.showToast((Context) activityRef.get(), (CharSequence) "Please login Twitter first!");
            }
        } else if(ShareConstant.SharePlatform.FACEBOOK == platform){
            UMShareAPI umShareAPI = UMShareAPI.get(activityRef.get());
            SHARE_MEDIA share_media = SHARE_MEDIA.FACEBOOK;
            if (umShareAPI.isInstall(activityRef.get(), share_media)) {
                result = true;
            } else {
                ToastUtils.showToast((Context) activityRef.get(), (CharSequence) "Please login Facebook first!");
            }
        }
        return result;
    }

    /**
     * Maps the platform to a SHARE_MEDIA value, attaches a web link with a thumbnail, and
     * registers callbacks. Only onResult leads on to the server report.
     */
    private void doShare() {
        if (activityRef.get() != null) {
            ShareAction shareAction = new ShareAction(activityRef.get());
            if (ShareConstant.SharePlatform.WEI_CHAT == platform) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else if (ShareConstant.SharePlatform.MOMENT == platform) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (ShareConstant.SharePlatform.QQ == platform) {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
            } else if (ShareConstant.SharePlatform.QZONG == platform) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
            } else if (ShareConstant.SharePlatform.WEI_BO == platform) {
                shareAction.setPlatform(SHARE_MEDIA.SINA);
            }else if (ShareConstant.SharePlatform.TWITTER == platform) {
                shareTypeCode = "1";
                shareAction.setPlatform(SHARE_MEDIA.TWITTER);
            }else if (ShareConstant.SharePlatform.FACEBOOK == platform) {
                shareTypeCode = "2";
                shareAction.setPlatform(SHARE_MEDIA.FACEBOOK);
            }
            // Only the first entry is used, so "a.jpg,b.jpg" yields "a.jpg". A string with no
            // comma is used whole.
            String[] imgUrls = imageUrls.split(",");
            UMImage image = new UMImage(activityRef.get(), ImageUrls.getImageUrl(imgUrls[0]));
            Logger.getInstance().error("devil","imgs==="+imageUrls);
            Logger.getInstance().error("devil","QiniuUtil.getImageURL(imgUrls[0])==="+ImageUrls.getImageUrl(imgUrls[0]));
            Logger.getInstance().error("devil","tilte="+shareTitle+","+"images="+image);
            // The link, title and text are the same for every share. Only the thumbnail varies
            // with imageUrls, and shareId is used only in the later report.
            ShareWebContent shareWebContent = new ShareWebContent(ServerConfig.linkUrl, AndroidContext.getString(R.string.easy_win), "Let's try it!", image);
            shareAction.withMedia(shareWebContent);
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    Logger.getInstance().error("devil", "开始分享");
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    onShareSuccess();
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    // Errors are only logged. The user sees no message and no report is sent.
                    Logger.getInstance().error("devil", "错误" + t);
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.showToast((Context) activityRef.get(), (CharSequence) "Cancel the share");
                    Logger.getInstance().error("devil", "开始取消");
                }
            });
            // Starts the SDK share. Results arrive later through the listener above.
            shareAction.share();
        }
    }

    /**
     * Returns milliseconds since the epoch as decimal text, so 1234 becomes "1234". It is sent as
     * the share time.
     */
    public String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Shows a progress dialog, then posts shareId, the current timestamp and shareTypeCode through
     * ShareCommit. Both callback paths dismiss that dialog before showing any message.
     */
    private void onShareSuccess() {
        if (activityRef.get() != null) {
            activityRef.get().showProgressDialog();
            ShareCommit shareCommit = new ShareCommit(activityRef.get());
            shareCommit.setShareParams(shareId, currentTimestamp(), shareTypeCode);
            shareCommit.setListener(new DataCallback() {
                @Override
                public void onDataSuccess(Object data) {
                    // The cast assumes ShareCommit delivers a ShareResponse.
                    handleShareResponse((ShareResponse)data);
                }

                public void handleShareResponse(ShareResponse shareResponse) {
                    activityRef.get().dismissProgressDialog();
                    showShareResult(shareResponse);
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                    activityRef.get().dismissProgressDialog();
                    ToastUtils.showToast((Context) activityRef.get(), (CharSequence) ("Failed to share"+errorMsg));
                }
            });
            shareCommit.execute();
        }
    }

    /**
     * Uses the plain success text by default, or the award text formatted with
     * present_voucher_bids when that value is a positive integer. For example, "3" gives the award
     * text with 3, while "0" or an empty value keeps the default. Non-numeric text makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void showShareResult(ShareResponse shareResponse) {
        // Checked again because the server reply can arrive after the activity has closed.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        String shareSuccMessage = AndroidContext.getString(R.string.share_suc);
        String returnBids = shareResponse.present_voucher_bids;
        if (!TextUtils.isEmpty(returnBids) && Integer.valueOf(returnBids) > 0) {
            shareSuccMessage = AndroidContext.getFormattedString(R.string.share_suc_without_award, new Object[]{returnBids});
        }
        ToastUtils.showToast((Context) activityRef.get(), (CharSequence) shareSuccMessage);
    }

}
