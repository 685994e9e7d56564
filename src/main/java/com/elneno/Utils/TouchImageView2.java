package com.elneno.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image pinches to zoom and drags to pan. At zoom 1 the image fits the view;
 * zoom stays between 1 and the factor given to setMaxZoom, and the image never leaves a gap at an
 * edge it covers.
 */
public class TouchImageView2 extends ImageView {
    public final Matrix matrix = new Matrix();
    public final PointF last = new PointF();
    public final ScaleGestureDetector scaleDetector;
    public float maxZoom = 3f;
    public float zoom = 1f;

    public TouchImageView2(Context context) {
        this(context, null);
    }

    public TouchImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = target / zoom;
                zoom = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /**
     * Back to zoom 1: the image scaled to fit the view and centred.
     */
    public final void fitToView() {
        Drawable drawable = getDrawable();
        // ImageView's constructor may set a drawable before this class's fields exist.
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        zoom = 1f;
        keepInView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInView();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stays), event.getY(stays));
                break;
        }
        return true;
    }

    /**
     * Centres the image on each axis where it is smaller than the view, and elsewhere closes any
     * gap at an edge; then shows the matrix.
     */
    public final void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(bounds);
            matrix.postTranslate(correction(bounds.left, bounds.right, getWidth()), correction(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    public static float correction(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
