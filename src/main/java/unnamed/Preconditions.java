/*
 * Null checks that return their argument for inline use; the message form passes
 * String.valueOf(message), so a null message reads "null".
 */
package unnamed;

import android.support.annotation.Nullable;

final class Preconditions {

  static <T> T requireNonNull(T obj) {
    if (obj == null) {
      throw new NullPointerException();
    }
    return obj;
  }

  static <T> T requireNonNull(T obj, @Nullable Object message) {
    if (obj == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return obj;
  }
}
