/*
 * Implemented by AndroidLogger; SdkLogger calls onSuccess and onFailure but never onError.
 */
package unnamed;

/**
 * Where the SDK log lines go (AndroidLogger writes them to the Android log): getStatus is the level
 * in force, onSuccess takes info lines, onFailure debug lines and onError error lines.
 */
interface ResultCallback {
    int getStatus();

    void onSuccess(String tag, String message);

    void onFailure(String tag, String message);

    void onError(String tag, String message);
}
