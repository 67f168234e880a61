/*
 * Opens the Udesk customer chat after registering the current user's details with the SDK. The
 * user info must be set before entryChat opens the chat screen.
 */
package unnamed;

import android.content.Context;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskBaseInfo;
import cn.udesk.config.UdeskConfig;

import com.valrevel.win.flash.R;

import java.util.HashMap;
import java.util.Map;

public class UdeskHelper {

    /**
     * Guests get a digest of the SDK token as nickname, with an empty avatar and phone. Logged-in
     * users send the nickname, avatar and mobile number from their session.
     */
    public static void startCustomerChat(Context context) {
        String nickName = Md5Utils.md5Bytes(UdeskBaseInfo.sdkToken.getBytes());
        String avatar = "";
        String cellPhone = "";
        if (UserSession.isLoggedIn()) {
            nickName = UserSession.getUser().nickname;
            avatar = UserSession.getUser().avatar;
            cellPhone = UserSession.getUser().mobile_num;
        }
        Map<String, String> info = new HashMap<>();
        info.put("sdk_token", UdeskBaseInfo.sdkToken);
        info.put("nick_name", nickName);
        info.put("cellphone", cellPhone);
        // This static setting is assigned before entryChat opens the chat screen.
        UdeskConfig.udeskbackArrowIconResId = R.drawable.arrow;
        // 设置相关用户信息
        UdeskSDKManager.getInstance().setUserInfo(context, UdeskBaseInfo.sdkToken, info);
        // 设置用户默认头像
        UdeskSDKManager.getInstance().setCustomerUrl(avatar);
        // 进入客户聊天界面
        UdeskSDKManager.getInstance().entryChat(context);
    }

}
