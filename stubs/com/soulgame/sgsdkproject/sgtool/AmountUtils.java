/*
 * Stand-in for the soulgame tool library's AmountUtils: whole fen to yuan, e.g. "600" -> "6.00".
 */
package com.soulgame.sgsdkproject.sgtool;

import java.math.BigDecimal;

public class AmountUtils {
    public static String changeF2Y(String pFen) throws Exception {
        if (pFen == null || !pFen.matches("-?\\d+")) {
            throw new Exception("not an amount in fen: " + pFen);
        }
        return new BigDecimal(pFen).movePointLeft(2).toPlainString();
    }
}
