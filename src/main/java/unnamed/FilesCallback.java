/*
 * Callback for a multi-file task: a start signal, a failure with its Throwable, or success with a
 * list of Files.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FilesCallback {
    void onStart();

    void onError(Throwable t);

    void onSuccess(List<File> fileList);
}
