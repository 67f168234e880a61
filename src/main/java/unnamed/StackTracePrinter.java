/*
 * Collects the calling thread's stack frames into one string and writes it through Logger.error,
 * tagged with this class's name. Any exception while building the string is printed instead.
 */
package unnamed;

/**
 * 打印当前线程堆栈
 *
 */
public class StackTracePrinter {
    private static final String TAG = StackTracePrinter.class.getName();

    public static void logStackTrace() {
        StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();

        try {
            StringBuffer toStringBuffer = new StringBuffer();
            toStringBuffer.append("Stack for " + Thread.currentThread().getName() + ":");
            for (int k = 0; k < stackArray.length; k++) {
                // The separator is the literal text /n rather than a line break, so every frame
                // lands on the same logged line.
                toStringBuffer.append("/n" + stackArray[k].getClassName() + "." + stackArray[k].getMethodName() + "("
                        + stackArray[k].getFileName() + ":" + stackArray[k].getLineNumber() + ")");
            }

            Logger.getInstance().error(TAG, toStringBuffer.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
