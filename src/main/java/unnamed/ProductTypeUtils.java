/*
 * Gives the integer product_type codes 1 to 5 named constants and one equality test per code.
 * SpanUtils forwards its product-type checks here, so callers ask by meaning instead of comparing
 * raw numbers.
 */
package unnamed;

/**
 * Groups of product_type, which say how a won product is handed over: a physical product goes by
 * express to an address, the others to a mobile number, an Alipay account, a QQ number, or as a
 * code shown in the delivery list. The delivery codes -1001..-1004 follow the same order.
 */
public class ProductTypeUtils {
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_ALIPAY = 3;
    public static final int TYPE_QQ = 4;
    /**
     * Any value outside 1..5 makes every test below return false.
     */
    public static final int TYPE_VIRTUAL = 5;

    public static boolean isAddress(int productType) {
        return productType == TYPE_ADDRESS;
    }

    public static boolean isMobile(int productType) {
        return productType == TYPE_MOBILE;
    }

    public static boolean isAlipay(int productType) {
        return productType == TYPE_ALIPAY;
    }

    public static boolean isQQ(int productType) {
        return productType == TYPE_QQ;
    }

    public static boolean isVirtual(int productType) {
        return productType == TYPE_VIRTUAL;
    }
}
