// Replacement written for this project for the PhotoView library (com.bm.library):
// an ImageView that, once enable() is called, zooms with two fingers (up to 3x), pans while zoomed, and
// toggles 2x zoom on a double tap. At 1x it shows the picture with its ordinary scale type.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean zoomEnabled;
    private ScaleType baseScaleType;
    /** True while this class itself switches the scale type, so the caller's choice is kept. */
    private boolean settingOwnScaleType;
    /** Zoom on top of the fitted picture; 1 means not zoomed. */
    private float scale = 1f;
    /** Pan of the zoomed picture from the centre, in pixels. */
    private float transX;
    private float transY;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseScaleType = super.getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    transX -= distanceX;
                    transY -= distanceY;
                    applyZoom();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns zooming by touch on. */
    public void enable() {
        zoomEnabled = true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (settingOwnScaleType) {
            super.setScaleType(scaleType);
            return;
        }
        baseScaleType = scaleType;
        resetZoom();
    }

    @Override
    public ScaleType getScaleType() {
        return baseScaleType != null ? baseScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed. (Also called from ImageView's constructor, before this class is set up.)
        if (baseScaleType != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scale > 1f) {
            applyZoom();
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = newScale / scale;
        // Keep the point under the focus where it is.
        float focusFromCentreX = focusX - getPaddingLeft() - contentWidth() / 2f;
        float focusFromCentreY = focusY - getPaddingTop() - contentHeight() / 2f;
        transX = focusFromCentreX + (transX - focusFromCentreX) * applied;
        transY = focusFromCentreY + (transY - focusFromCentreY) * applied;
        scale = newScale;
        if (scale <= 1f) {
            resetZoom();
        } else {
            applyZoom();
        }
    }

    private void resetZoom() {
        scale = 1f;
        transX = 0;
        transY = 0;
        settingOwnScaleType = true;
        super.setScaleType(baseScaleType);
        settingOwnScaleType = false;
    }

    private float contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void applyZoom() {
        Drawable drawable = getDrawable();
        float width = contentWidth();
        float height = contentHeight();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || width <= 0 || height <= 0) {
            return;
        }
        RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        zoomMatrix.setRectToRect(picture, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        zoomMatrix.postScale(scale, scale, width / 2f, height / 2f);
        // The picture may be moved only as far as its zoomed edges reach past the view.
        zoomMatrix.mapRect(picture);
        float maxX = Math.max(0, (picture.width() - width) / 2f);
        float maxY = Math.max(0, (picture.height() - height) / 2f);
        transX = Math.max(-maxX, Math.min(maxX, transX));
        transY = Math.max(-maxY, Math.min(maxY, transY));
        zoomMatrix.postTranslate(transX, transY);
        settingOwnScaleType = true;
        super.setScaleType(ScaleType.MATRIX);
        settingOwnScaleType = false;
        setImageMatrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed (or pinching) the fingers move the picture, not the pager around it.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
