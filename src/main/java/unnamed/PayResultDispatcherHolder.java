/*
 * Creates the single PayResultDispatcher on first class initialization, which the JVM does once.
 */
package unnamed;

final class PayResultDispatcherHolder {
    static PayResultDispatcher instance=new PayResultDispatcher();
}
