// Stand-in for MPAndroidChart's XAxis (library not served): whether and how the grid lines are dashed.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class XAxis {
    private DashPathEffect gridDashPathEffect;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }
}
