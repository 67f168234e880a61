package unnamed;

/**
 * The ipaynow transaction a plugin request belongs to; the requests carry it along unread.
 */
public class PayTransData {
}
