/*
 * Static money helpers: double arithmetic routed through BigDecimal, conversions of numeric
 * strings scaled by 100, and interest sums. Interest goes from a five-argument calculateSumFen or
 * calculateSumYuan into its four-argument overload once for the base rate and again for the
 * optional added rate, then sums the two and truncates to two places. The Fen path divides the
 * money string by 100 before using it, while the Yuan path uses it as given. Parse or arithmetic
 * failures inside the four-argument overloads are logged and give zero instead of being thrown.
 */
package com.lorbenex.shop.common.util;

import android.util.Log;

import java.math.BigDecimal;

public class BigDecimalUtils {
    //求和
    public static double add(double v1, double v2) {
        // new BigDecimal(double) keeps the double's exact binary value, so any rounding happens
        // only at setScale. Here the sum is rounded to two places HALF_DOWN, while sub and mul
        // convert the full result back to double without rounding.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());
        return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    //求差
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());
        return b1.subtract(b2).doubleValue();
    }

    //求乘
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());

        return b1.multiply(b2).doubleValue();

    }

    public static String mul(String v1) {
        // A non-numeric v1 throws NumberFormatException. For example, "1.5" times 100 is 150.0,
        // which is formatted as "150.00".
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal("100");

        double value = b1.multiply(b2).doubleValue();

        return String.format("%.2f", value);

    }

    public static BigDecimal getBigDecimalMul(String v1) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal("100");
        return b1.multiply(b2);
    }

    //求商
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        // A negative scale throws before any division. A zero v2 makes divide throw
        // ArithmeticException.
        if (scale < 0)
            throw new IllegalAccessException("精确度不能小于0");
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    public static BigDecimal getBigDecimalDiv(String v1) {

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal("100");
        // Divides to ten places, then truncates to two. For example, "12345" gives 123.45, and
        // "12399.9" gives 123.999, which truncates to 123.99.
        return b1.divide(b2, 10, BigDecimal.ROUND_DOWN).setScale(2, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal getBigDecimalDiv0(String v1) {

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal("100");
        // Scale 0 with ROUND_DOWN truncates toward zero, so "12399" gives 123 and "-150" gives -1.
        return b1.divide(b2, 0, BigDecimal.ROUND_DOWN);
    }

    /**
     * Computes (money / 100) * rate * term / 360 when unit is 天, or / 12 when unit is 月, truncated
     * to two places. For example, "100000", "30", "0.06", 天 gives 1000 * 0.06 * 30 / 360 = 5.00.
     * Any other unit, or a money string that StringUtils.isNotEmpty rejects, leaves the result at
     * 0.0.
     */
    public static BigDecimal calculateSumFen(String money, String deadLine, String yieldStaticString, String unit) {
        BigDecimal result = new BigDecimal("0.0");
        try {
            BigDecimal dl = new BigDecimal(deadLine);
            BigDecimal yieldStatic = new BigDecimal(yieldStaticString);
            if (StringUtils.isNotEmpty(money)) {
                BigDecimal Dmoney = getBigDecimalDiv(money);
                if (unit.trim().equals("天")) {
                    result = Dmoney.multiply(yieldStatic).multiply(dl).divide(new BigDecimal(360), 2, BigDecimal.ROUND_DOWN);//按一年360天计算收益（元）
                } else if (unit.trim().equals("月")) {
                    result = Dmoney.multiply(yieldStatic).multiply(dl).divide(new BigDecimal(12), 2, BigDecimal.ROUND_DOWN);//按一年12个月计算收益（元）
                }
            }

        } catch (Exception e) {
            Log.i("calculateSum", e.getMessage());
        }

        return result;
    }

    /**
     * Same formula as the Fen overload, but money is used without dividing by 100. Null or blank
     * money gives 0.0. This overload is reached only through the public five-argument
     * calculateSumYuan.
     */
    private static BigDecimal calculateSumYuan(String money, String deadLine, String yieldStaticString, String unit) {

        BigDecimal result = new BigDecimal("0.0");
        try {
            BigDecimal dl = new BigDecimal(deadLine);
            BigDecimal yieldStatic = new BigDecimal(yieldStaticString);
            if (money != null && money.trim().length() > 0) {
                BigDecimal Dmoney = new BigDecimal(money);
                if (unit.trim().equals("天")) {
                    result = Dmoney.multiply(yieldStatic).multiply(dl).divide(new BigDecimal(360), 2, BigDecimal.ROUND_DOWN);//按一年360天计算收益（元）
                } else if (unit.trim().equals("月")) {
                    result = Dmoney.multiply(yieldStatic).multiply(dl).divide(new BigDecimal(12), 2, BigDecimal.ROUND_DOWN);//按一年12个月计算收益（元）
                }
            }

        } catch (Exception e) {
            Log.i("calculateSum", e.getMessage());
        }

        return result;
    }

    //两种利率计算出来的结果相加
    public static String calculateSumFen(String money, String deadLine, String yieldStaticString, String yieldStaticAddStr, String unit) {
        // String.valueOf turns a null money into "null". That string fails to parse inside the
        // overload, which yields 0.
        BigDecimal yieldStaticResult = calculateSumFen(String.valueOf(money), deadLine, yieldStaticString, unit);
        BigDecimal result;
        if (StringUtils.isNotEmpty(yieldStaticAddStr)) {
            BigDecimal yieldStaticAdd = calculateSumFen(String.valueOf(money), deadLine, yieldStaticAddStr, unit);
            // Continuing the 5.00 example with an added rate of "0.01": 1000 * 0.01 * 30 / 360 =
            // 0.83, so the method returns "5.83".
            result = yieldStaticResult.add(yieldStaticAdd);
        } else {
            result = yieldStaticResult;
        }
        return result.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    //两种利率计算出来的结果相加
    public static String calculateSumYuan(String money, String deadLine, String yieldStaticString, String yieldStaticAddStr, String unit) {
        // Mirrors the Fen version, except the amount stays in the money's own units.
        BigDecimal yieldStaticResult = calculateSumYuan(String.valueOf(money), deadLine, yieldStaticString, unit);
        BigDecimal result;
        if (StringUtils.isNotEmpty(yieldStaticAddStr)) {
            BigDecimal yieldStaticAdd = calculateSumYuan(String.valueOf(money), deadLine, yieldStaticAddStr, unit);
            result = yieldStaticResult.add(yieldStaticAdd);
        } else {
            result = yieldStaticResult;
        }
        return result.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    //保留两位小数，直接舍去
    public static double subDouble(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.679 truncates cleanly
        // to 2.67. Multiplying by one leaves the value unchanged.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        BigDecimal one = new BigDecimal(1);
        return bigDecimal.multiply(one).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    //保留两位小数
    public static BigDecimal multiplyDouble(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        // Rounding mode 4 is the ROUND_HALF_UP constant, applied to the exact binary product of
        // the two doubles.
        BigDecimal bigDecimal = b1.multiply(b2).setScale(2, 4);
        return bigDecimal;
    }
}
