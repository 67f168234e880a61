package com.valrevel.win.flash.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valrevel.win.flash.ui.activity.MainActivity;

import unnamed.Logger;

/**
 * 应用升级工具类
 */

public class UpdateAppUtil {
    /**
     * 跳转到Google Play, 失败时用浏览器打开
     *
     * @param context Context
     */
    public static void gotoPlayStore(Context context) {
        String packageName = null;
        try {
            // If getting the package name throws, packageName stays null and the whole method does
            // nothing.
            packageName = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // 调用google play
                Intent intent = new Intent("android.intent.action.VIEW");
                String uri = "market://details?id=" + packageName;
                // The URI is logged at error level under MainActivity's class name, whichever
                // screen calls this.
                Logger.getInstance().error(MainActivity.class.getName(),"--uri" + uri);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // 调用手机浏览器
                try {
                    // Fallback: a plain web URL for the same package id, which any browser can
                    // handle.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + packageName));
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
