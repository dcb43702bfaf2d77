/*
 * Formats coin amounts with dots as thousands separators. For example, 1234567 becomes
 * "1.234.567".
 */
package com.synezo.utilities;

import java.text.DecimalFormat;

public class CommonUtilities {

    public static String formatPoint(int point) {
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        // The replace expects the default locale to group with commas. A locale using another
        // grouping character keeps its own.
        return formatter.format(point).replaceAll("[,]", ".");
    }

    /**
     * The pattern has no fraction digits, so DecimalFormat rounds half-even: 2.5 becomes "2" and
     * 3.5 becomes "4".
     */
    public static String formatPointDouble(double point) {
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        return formatter.format(point).replaceAll("[,]", ".");
    }
}
