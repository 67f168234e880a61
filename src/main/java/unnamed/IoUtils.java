/*
 * closeQuietly swallows any Exception from close, so a close error in a finally block can't
 * replace the original one.
 */
package unnamed;

import java.io.Closeable;

public class IoUtils {

    /**
     * Closes the stream if there is one, ignoring any error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
