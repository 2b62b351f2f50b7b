/*
 * Draws the content of an ImageView clipped to the largest circle centred in the view, with an
 * optional solid circle painted underneath. onDraw fills that circle when a non-transparent color
 * is set. It then clips the canvas to a circular path and lets ImageView draw the image inside it.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片裁剪成圆形，可设置圆的填充色
 */
public class CircleImageView extends ImageView {
    private final Path mPath = new Path();
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mFillColor = Color.TRANSPARENT;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Center crop fills the whole view, so the circle stays covered when the image aspect
        // ratio differs from the view's.
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * 设置圆的填充色
     */
    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-side is used as the radius, so on a non-square view the circle fits the
        // short side.
        float radius = Math.min(cx, cy);
        if (mFillColor != Color.TRANSPARENT) {
            mFillPaint.setColor(mFillColor);
            canvas.drawCircle(cx, cy, radius, mFillPaint);
        }
        mPath.reset();
        mPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
