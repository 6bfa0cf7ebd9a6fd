/*
 * Formats amounts with US symbols, so the decimal point is always a dot whatever the device
 * locale, and rounds half up. Neither pattern groups thousands, so 12345.6 prints as "12345.6".
 */
package com.os.bdauction.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts in yuan as the screens show them: formatMoney drops a zero fraction ("120", "99.5"),
 * formatDecimalMoney always shows two decimals ("12.30").
 */
public class MoneyFormatter {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    public static String formatMoney(double money) {
        // A new format is made per call, so none is shared between threads; 3.14159 gives "3.14".
        DecimalFormat format = new DecimalFormat("0.##", SYMBOLS);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }

    public static String formatMoney(BigDecimal money) {
        // Converts to double first, so it rounds exactly like the double overload.
        return formatMoney(money.doubleValue());
    }

    public static String formatDecimalMoney(double money) {
        DecimalFormat format = new DecimalFormat("0.00", SYMBOLS);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }
}
