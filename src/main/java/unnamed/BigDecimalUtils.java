package unnamed;

import java.math.BigDecimal;

/**
 * 数量/金额的大数相乘运算工具类
 */
public class BigDecimalUtils {

    /**
     * 大数相乘 ->将计算结果 转换为 long
     *
     * @param x
     * @param y
     * @return
     */
    public static long multiplyToLong(float x, float y) {
        // Float.toString gives the shortest decimal form, so 0.1f becomes 0.1 rather than its
        // binary expansion. NaN or infinity throws NumberFormatException.
        BigDecimal mMultiplicant = new BigDecimal(Float.toString(x));

        BigDecimal mMultiplier = new BigDecimal(Float.toString(y));


        BigDecimal mProduct = mMultiplicant.multiply(mMultiplier);

        // Truncates the fraction: 2.5 × 3 = 7.5 gives 7. Products beyond long's range keep only
        // the low 64 bits.
        return mProduct.longValue();
    }

    /**
     * 大数相乘 ->将计算结果 转换为 float
     *
     * @param x
     * @param y
     * @return
     */
    public static float multiplyToFloat(float x, float y) {
        BigDecimal mMultiplicant = new BigDecimal(Float.toString(x));

        BigDecimal mMultiplier = new BigDecimal(Float.toString(y));


        BigDecimal mProduct = mMultiplicant.multiply(mMultiplier);

        // Rounds the exact product to the nearest float.
        return mProduct.floatValue();
    }
}
