/*
 * Pairs a ProxyInfo with an ExpendedInfo in one object.
 */
package unnamed;

public class ExpendedWrapper {
    public ProxyInfo proxy;
    public ExpendedInfo expended;
}
