/*
 * Parses trimmed text into a Double or Integer and turns NumberFormatException into
 * InvalidTestDataException. The exception carries the caller's message or, when that is null,
 * "Invalid number: " followed by the raw text. The one-argument forms pass null for the message.
 */
package com.draralio.testengine.formatters;

import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;

public class NumberFormatter {

    public static Double getDoubleValue(String doubleText) {
        return getDoubleValue(doubleText, null);
    }

    public static Integer getIntegerValue(String integerText) {
        return getIntegerValue(integerText, null);
    }

    public static Double getDoubleValue(String text, String errorMessage) {
        try {
            // Null text throws NullPointerException from trim, which is not caught here; " 1.5e3 "
            // parses to 1500.0.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            errorMessage = errorMessage != null ? errorMessage : "Invalid number: " + text;
            throw new InvalidTestDataException(errorMessage, e);
        }
    }

    public static Integer getIntegerValue(String text, String errorMessage) {
        try {
            // parseInt rejects decimals and values outside int range, so "2.0" or "3000000000"
            // both become InvalidTestDataException.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            errorMessage = errorMessage != null ? errorMessage : "Invalid number: " + text;
            throw new InvalidTestDataException(errorMessage, e);
        }
    }
}
