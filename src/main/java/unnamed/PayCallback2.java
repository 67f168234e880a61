/*
 * Implementers handle either outcome; the result is typed Object, so they must cast it to whatever
 * the task returns.
 */
package unnamed;

/**
 * Callback of a SwiftPass request task (PayManager): the task's result, or the message of its
 * failure.
 */
public interface PayCallback2 {
    void onSuccess(Object result);

    void onError(String message);
}
