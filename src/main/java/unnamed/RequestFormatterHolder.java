/*
 * Creates one RequestFormatter when this class is first initialized, which the JVM does once.
 */
package unnamed;

final class RequestFormatterHolder {
	static RequestFormatter instance =new RequestFormatter();
}
