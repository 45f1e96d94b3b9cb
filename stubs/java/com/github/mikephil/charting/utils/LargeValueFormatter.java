// Stand-in for the chart library's large-number formatter, written for this build.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Writes values in short form with a thousands suffix, e.g. 1500 as "1.5k" and 2000000 as "2m".
 */
public class LargeValueFormatter implements ValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    private final DecimalFormat mFormat = new DecimalFormat("0.#");

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        return mFormat.format(v) + SUFFIX[i];
    }
}
