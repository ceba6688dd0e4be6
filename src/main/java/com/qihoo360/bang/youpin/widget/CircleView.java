/*
 * Draws a countdown ring: a translucent dark disc, then a white arc from twelve o'clock whose
 * sweep shrinks with the time left, then a centered label. start records an uptime start and posts
 * a tick every TICK_MILLIS. Each tick redraws the view, and once the duration has passed it stops
 * the countdown and runs the callback. stop, or detaching from the window, removes pending ticks
 * and drops the callback.
 */
package com.qihoo360.bang.youpin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The splash countdown: a ring whose arc is the time left, around the word that skips it.
 */
public class CircleView extends View {
    private static final long TICK_MILLIS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Uptime milliseconds, so changes to the wall clock do not stretch or cut the countdown.
     */
    private long startTime;
    private long duration;
    private Runnable onFinish;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (SystemClock.uptimeMillis() - startTime >= duration) {
                // The callback is read before stop clears the field, so it still runs exactly once
                // here.
                Runnable finish = onFinish;
                stop();
                finish.run();
            } else {
                postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from durationMillis, then runs onFinish once unless stopped before. */
    public void start(long durationMillis, Runnable onFinish) {
        this.duration = durationMillis;
        this.onFinish = onFinish;
        startTime = SystemClock.uptimeMillis();
        // Removes any pending tick, so calling start again restarts the count instead of running
        // two tick chains.
        removeCallbacks(tick);
        postDelayed(tick, TICK_MILLIS);
    }

    public void stop() {
        removeCallbacks(tick);
        onFinish = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels the countdown, so no tick or callback runs for a view that is off
        // screen.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the width, and the ring is inset by one stroke: a 120px view
        // gets a 10px stroke and a ring from 10 to 110.
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

        // Time left never goes below 0. Before start, duration is 0, so the arc is empty. With a
        // duration of 5000 and 2000 elapsed, left is 3000 and the sweep is 360*3000/5000 = 216
        // degrees.
        long left = duration == 0 ? 0 : Math.max(0, duration - (SystemClock.uptimeMillis() - startTime));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // Math.max keeps the divisor at least 1 when duration is 0.
        canvas.drawArc(ring, -90, 360f * left / Math.max(duration, 1), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down and centers the label vertically.
        canvas.drawText("跳过", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
