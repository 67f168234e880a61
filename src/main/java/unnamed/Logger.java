/*
 * A single lazily created instance exposes one method per log level, each taking a tag and a
 * message. getCallerLocation walks the current thread's stack trace, filters out frames that
 * cannot name the caller, and formats the first remaining frame's line number in brackets.
 */
package unnamed;

public class Logger {
    private static final String TAG_PREFIX = "flash_";
    private static Logger instance = null;
    public static final boolean DEBUG_ENABLED = false;

    private Logger() {
    }


    /**
     * The instance is created on the first call, with no lock around the null check.
     */
    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }


    /**
     * Returns null when no frame survives the filters below, so callers must handle a null
     * location.
     */
    private String getCallerLocation() {
        String location = null;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements != null) {
            for (StackTraceElement element : stackTraceElements) {
//         打印方法为native时，无法获取行号
                if (element.isNativeMethod()) {
                    continue;
                }
//         打印当前方法调用时，无法获取行号
                if (element.getClassName().equals(Thread.class.getName())) {
                    continue;
                }
//         打印logger方法接口调用时，无法获取行号
                if (element.getClassName().equals(this.getClass().getName())) {
                    continue;
                }
                location = "[" + "第" + element.getLineNumber() + "行" + "]";
                break;
            }
        }
        return location;
    }

    public void verbose(String tag, Object msg) {
    }


    public void debug(String tag, Object msg) {
    }


    public void info(String tag, Object msg) {
    }


    public void warn(String tag, Object msg) {
    }


    public void error(String tag, Object msg) {
    }
}
