// Stand-in for the AWS S3 TransferUtility's TransferObserver: tells its listener how the (local) upload went.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final long bytesTotal;
    private final Exception error;

    TransferObserver(int id, long bytesTotal, Exception error) {
        this.id = id;
        this.bytesTotal = bytesTotal;
        this.error = error;
    }

    /** The listener hears the transfer's progress and end state on the main thread. */
    public void setTransferListener(final TransferListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(id, error);
                    listener.onStateChanged(id, TransferState.FAILED);
                } else {
                    listener.onStateChanged(id, TransferState.IN_PROGRESS);
                    listener.onProgressChanged(id, bytesTotal, bytesTotal);
                    listener.onStateChanged(id, TransferState.COMPLETED);
                }
            }
        });
    }
}
