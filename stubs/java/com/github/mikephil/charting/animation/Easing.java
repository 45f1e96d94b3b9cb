// Stand-in for the chart library's easing options, written for this build: the option is only
// kept by the chart as a setting.
package com.github.mikephil.charting.animation;

/**
 * Easing curves a chart animation can be given.
 */
public class Easing {

    /**
     * The library's EasingOption lists many curves; this stub has only one.
     */
    public enum EasingOption {
        EaseInOutQuart
    }
}
