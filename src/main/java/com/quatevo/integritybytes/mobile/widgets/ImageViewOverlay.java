/*
 * Image view that draws an optional drawable over its picture, centred at the drawable's intrinsic
 * size. Setting a drawable redraws the view, and setting null removes the overlay.
 */
package com.quatevo.integritybytes.mobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that draws an overlay drawable, centred, over its picture.
 */
public class ImageViewOverlay extends AppCompatImageView {

    private Drawable overlay;

    public ImageViewOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlayResource(int resId) {
        setOverlayDrawable(getResources().getDrawable(resId));
    }

    public void setOverlayDrawable(Drawable drawable) {
        overlay = drawable;
        invalidate();
    }

    public Drawable getOverlayDrawable() {
        return overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlay != null) {
            int w = overlay.getIntrinsicWidth();
            int h = overlay.getIntrinsicHeight();
            // Centred in the view's full bounds, without regard to padding: a 48-pixel icon on a
            // 200-pixel view spans 76 to 124. A drawable larger than the view gets a negative
            // offset and overflows evenly on both sides.
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            overlay.setBounds(left, top, left + w, top + h);
            overlay.draw(canvas);
        }
    }
}
