package unnamed;

/**
 * The customer-service chat of UdeskHelper under the name some adapters use.
 */
public class CustomerServiceHelper extends UdeskHelper {
}
