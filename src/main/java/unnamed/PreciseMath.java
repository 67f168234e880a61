/*
 * Runs double arithmetic through BigDecimal values built from each double's decimal string, so
 * results follow the printed decimals rather than the binary values. Division rounds half up to a
 * scale.
 */
package unnamed;

import java.math.BigDecimal;

public class PreciseMath {

    /*
     * 用BigDecimal做浮点数的乘法
     */
    public static double multiply(double v1, double v2) {
        // Double.toString gives "0.1" for 0.1, so multiply(0.1, 3) returns exactly 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    static final int DEF_DIV_SCALE = 10;

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example, divide(10, 3, 2) gives 3.33 and divide(2, 3, 2) gives 0.67. A zero divisor
        // makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param vars 要相乘的数字字符串
     * @return 所有参数的积
     */
    public static BigDecimal multiplyStrings(String... vars) throws Exception {
        if (vars == null || vars.length == 0) {
            throw new IllegalArgumentException("The vars length must be >0");
        }
        BigDecimal result;
        if (vars.length == 1) {
            // A string that does not parse throws NumberFormatException. The product keeps full
            // precision with no rounding.
            result = new BigDecimal(vars[0]);
        } else {
            result = new BigDecimal(vars[0]);
            for (int i = 1, len = vars.length; i < len; i++) {
                result = result.multiply(new BigDecimal(vars[i]));
            }
        }
        return result;
    }

    public static double divideDefault(double v1, double v2) {
        return divide(v1, v2, DEF_DIV_SCALE);
    }
}
