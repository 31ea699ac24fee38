// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), not served here:
// the description label; only its on/off switch is used.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
