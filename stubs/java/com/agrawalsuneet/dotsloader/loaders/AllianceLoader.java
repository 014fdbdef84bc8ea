package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the dotsloader library's AllianceLoader (not served here): three dots of the given
 * colours and radius, filled or stroked, that circle the centre once per animation duration.
 */
public class AllianceLoader extends View {
    private final int dotsRadius;
    private final int distance;
    private final int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int animDuration = 500;

    public AllianceLoader(Context context, int dotsRadius, int distanceMultiplier, boolean drawOnlyStroke,
                          int strokeWidth, int firstDotColor, int secondDotColor, int thirdDotColor) {
        super(context);
        this.dotsRadius = dotsRadius;
        this.distance = dotsRadius * distanceMultiplier;
        this.colors = new int[]{firstDotColor, secondDotColor, thirdDotColor};
        paint.setStyle(drawOnlyStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = 2 * (distance + dotsRadius) + (int) paint.getStrokeWidth();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double turn = 2 * Math.PI * (SystemClock.uptimeMillis() % animDuration) / animDuration;
        for (int i = 0; i < colors.length; i++) {
            double angle = turn + i * 2 * Math.PI / colors.length;
            paint.setColor(colors[i]);
            canvas.drawCircle(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                    getHeight() / 2f + (float) (distance * Math.sin(angle)), dotsRadius, paint);
        }
        postInvalidateOnAnimation();
    }
}
