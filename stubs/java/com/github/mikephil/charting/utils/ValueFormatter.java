// Stand-in for the chart library's value formatter type, written for this build.
package com.github.mikephil.charting.utils;

/**
 * Turns a drawn value into its label text.
 */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
