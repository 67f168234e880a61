/*
 * Creates one TransferUtility lazily and hands the same instance to every caller. The method is
 * synchronized, so concurrent first calls create only one. It is built on the application context,
 * so the static field never holds the activity or service that was passed in.
 */
package com.valrevel.win.flash.util;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

/**
 * Gives the S3 transfer utility that uploads to the ServerConfig.dealProfile bucket. It is built
 * once on the application context and shared.
 */
public class S3TransferUitl {
    private static TransferUtility transferUtility;

    public static synchronized TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            transferUtility = new TransferUtility(context.getApplicationContext());
        }
        return transferUtility;
    }
}
