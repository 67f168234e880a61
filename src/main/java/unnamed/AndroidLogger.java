/*
 * Routes the callback's three outcomes to Android Log at info, debug and error level, each only
 * when LogConfig.level is at or below that method's threshold.
 */
package unnamed;

import android.util.Log;

/**
 * Android平台日志实现类
 */
final class AndroidLogger implements ResultCallback {

	@Override
	public final int getStatus() {
		return LogConfig.level;
	}

	@Override
	public final void onSuccess(final String tag, final String message) {
		// Thresholds: level 1 logs all three, 2 drops debug, 3 or 4 keep only errors, and 5 or
		// more logs nothing.
		if (LogConfig.level <= 2) Log.i(tag, message);
	}

	@Override
	public final void onFailure(final String tag, final String message) {
		if (LogConfig.level <= 1) Log.d(tag, message);
	}

	@Override
	public final void onError(final String tag, final String message) {
		if (LogConfig.level <= 4) Log.e(tag, message);
	}

}
