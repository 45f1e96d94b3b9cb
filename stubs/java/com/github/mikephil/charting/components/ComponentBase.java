// Stand-in for the chart library's component base, written for this build.
package com.github.mikephil.charting.components;

/**
 * A part of a chart (axis, legend) that can be switched off.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
