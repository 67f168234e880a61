/*
 * Callback for a single file task: a start signal, a failure with its Throwable, or success with
 * one File.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
    void onStart();

    void onError(Throwable t);

    void onSuccess(File file);
}
