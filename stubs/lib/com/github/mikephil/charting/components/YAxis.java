// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), not served here:
// a y axis; the stand-in chart draws none, only its on/off switch is kept.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
