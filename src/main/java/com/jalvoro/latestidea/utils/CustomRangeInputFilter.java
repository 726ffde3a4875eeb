/*
 * Accepts an edit only if the resulting text parses as a number inside the range, or could still
 * reach the range as more digits are typed. The bounds may be given in either order.
 */
package com.jalvoro.latestidea.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class CustomRangeInputFilter implements InputFilter {
    private double minValue, maxValue;
    public CustomRangeInputFilter(double min, double max) {
        this.minValue = min;
        this.maxValue = max;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Rebuilds the text as it would be after the edit by cutting out the replaced span and
            // inserting source at dstart. For example, with a range of 10 to 100 and an empty
            // field, typing 5 gives 5. The loop then tries 50 to 59, which reaches 10, so the 5 is
            // accepted. Typing 2 after 99 gives 992, which is rejected.
            String trimmed = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            double value = Double.parseDouble((trimmed.substring(0,dstart) + source.toString() + trimmed.substring(dstart,trimmed.length())));
            if (isInRange(minValue, maxValue, value))
                return null;
            // below the minimum, the digits typed so far may still lead to a value in range
            for (double low = value, high = value; low >= 0 && low <= Math.max(minValue, maxValue); low *= 10, high = high * 10 + 9)
                if (high >= Math.min(minValue, maxValue)) return null;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Returning an empty string drops the typed text. When a deletion empties the field,
        // parsing fails and this return has the same effect as accepting the deletion.
        return "";
    }

    private boolean isInRange(double a, double b, double c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
