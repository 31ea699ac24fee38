// Stand-in for MPAndroidChart v3's LineChart (com.github.PhilJay:MPAndroidChart), not served here:
// a plain view holding the data; it draws each line as a polyline with the x-axis labels from the
// axis formatter below it, or the no-data text while it has no points. No touch, zoom or values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description mDescription = new Description();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBorders;
    private boolean mScaleEnabled = true;
    private float mExtraBottomOffset;
    private float mExtraRightOffset;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // This branch runs when no data set holds a point, while MPAndroidChart shows the no-data
        // text only while the data itself is null.
        if (minX > maxX) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12 * density);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float labelSize = mXAxis.isEnabled() ? mXAxis.getTextSize() * density : 0;
        float left = getPaddingLeft() + labelSize, top = getPaddingTop() + labelSize;
        float right = getWidth() - getPaddingRight() - mExtraRightOffset * density - labelSize;
        float baseline = getHeight() - getPaddingBottom() - mExtraBottomOffset * density;
        float bottom = baseline - labelSize * 1.5f;
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        // Labels sit below the plot, one per entry of the first data set, while MPAndroidChart's
        // default x-axis puts them at the top at evenly spaced values. The y-axes, legend and
        // description, which MPAndroidChart draws by default, never appear here.
        if (mXAxis.isEnabled()) {
            IAxisValueFormatter formatter = mXAxis.getValueFormatter();
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(labelSize);
            for (Entry e : mData.getDataSets().get(0).getValues()) {
                String label = formatter != null ? formatter.getFormattedValue(e.getX(), mXAxis) : String.valueOf(e.getX());
                canvas.drawText(label, left + (e.getX() - minX) / spanX * (right - left), baseline, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float px = left + (e.getX() - minX) / spanX * (right - left);
                float py = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (i == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mPaint);
        }
    }
}
