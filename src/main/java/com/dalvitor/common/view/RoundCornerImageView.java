/*
 * Rebuilds the clip path on every draw from the view's current size, so a resize needs no extra
 * handling.
 */
package com.dalvitor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose drawing is clipped to a rectangle with rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {
    private Path mPath = new Path();
    private float mRadius;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 8 dp in pixels: at density 2.0 it is 16 px, at 3.0 it is 24 px.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addRoundRect(0, 0, getWidth(), getHeight(), mRadius, mRadius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the rounded outline.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
