/*
 * Creates the single PayState on first class initialization, which the JVM does once.
 */
package unnamed;

final class PayStateHolder {
	static PayState instance=new PayState();
}
