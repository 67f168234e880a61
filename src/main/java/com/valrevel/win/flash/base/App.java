/*
 * Sets up process-wide state in onCreate before any screen runs. The static getters return what
 * was captured there, so they give null or 0 if read earlier. Then it installs the crash handler
 * and makes sure the chat SDK has a token, persisted through UserSession so later launches reuse
 * it.
 */
package com.valrevel.win.flash.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import java.util.UUID;

import cn.udesk.config.UdeskBaseInfo;
import unnamed.CrashHandler;
import unnamed.UserSession;

/**
 * The application: keeps the app context, a main-thread Handler and the main thread's id for the
 * static helpers, counts this process's launch for MainActivity's token refresh, and installs the
 * crash handler; loads (or makes) the customer chat's token.
 */
public class App extends Application {

    /**
     * 1 once the process has started; MainActivity refreshes the token while it is 1 and sets it
     * back to 0.
     */
    public static int launchCount;

    private static Context appContext;

    private static Handler uiHandler;

    /**
     * A kernel thread id (Process.myTid()), the kind AndroidContext.runOnMainThread compares with.
     */
    private static long mainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        uiHandler = new Handler(getMainLooper());
        // onCreate runs on the main thread, so another thread is the main one only when its
        // Process.myTid() equals this value.
        mainThreadId = Process.myTid();
        launchCount = 1;
        CrashHandler.getInstance().init(appContext);
        // The customer chat's token outlives the process: the one logout stored, else a new one.
        UdeskBaseInfo.sdkToken = UserSession.getString("udesk_sdktoken");
        // isEmpty covers both a missing key (null) and an empty stored value; either way a fresh
        // random UUID is made and saved so the next launch reads it back.
        if (TextUtils.isEmpty(UdeskBaseInfo.sdkToken)) {
            UdeskBaseInfo.sdkToken = UUID.randomUUID().toString();
            UserSession.putString("udesk_sdktoken", UdeskBaseInfo.sdkToken);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getUiHandler() {
        return uiHandler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }
}
