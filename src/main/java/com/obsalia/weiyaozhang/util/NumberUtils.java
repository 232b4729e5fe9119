package com.obsalia.weiyaozhang.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * At most two decimals, no trailing zeros: 10.0 gives "10", 9.5 gives "9.5".
     */
    public static String getDoubleString(double number) {
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Drops trailing zeros after the point: "9.50" gives "9.5", "10.00" gives "10".
     */
    public static String removeZero(String number) {
        if (number.indexOf('.') < 0) {
            return number;
        }
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
