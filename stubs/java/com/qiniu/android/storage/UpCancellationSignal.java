// Stand-in for the Qiniu upload SDK's UpCancellationSignal.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
