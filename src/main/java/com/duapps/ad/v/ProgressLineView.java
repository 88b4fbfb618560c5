/*
 * Draws a horizontal progress line across the view. setProgress stores a percentage and requests a
 * redraw. onMeasure caches the width and makes the stroke as thick as the view is tall. onDraw
 * then strokes from the left edge to that fraction of the width.
 */
package com.duapps.ad.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ProgressLineView extends View {
	private int width;
	private int progress;
	private Paint paint;

	public ProgressLineView(Context context) {
		super(context);
		// This starting stroke width lasts only until the first onMeasure replaces it.
		int strokeWidth = cv.do__4(context, 2.0F);
		paint = new Paint();
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0xff238cff);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// progress is a percentage of the measured width; the view-thick stroke runs along its middle
		canvas.drawLine(0, getMeasuredHeight() / 2f, width * progress / 100f, getMeasuredHeight() / 2f, paint);
	}

	@Override
	protected final void onLayout(boolean changed, int left, int top, int right,
								  int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		paint.setStrokeWidth(getMeasuredHeight());
	}

	/**
	 * No range check: with a measured width of 300, 40 ends the line at x = 120 and 150 ends it at
	 * 450, past the right edge.
	 */
	public final void setProgress(int percent) {
		progress = percent;
		invalidate();
	}
}
