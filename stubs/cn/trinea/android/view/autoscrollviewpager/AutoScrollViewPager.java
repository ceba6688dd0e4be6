/*
 * Stand-in for AutoScrollViewPager (not served by a registry): a ViewPager that turns to the next
 * page every interval, each turn lasting scrollDurationFactor times the usual. While the pager is
 * detached its next turn waits in the view's queue, so the turns go on once it is shown again.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Touch never pauses the turns here, unlike the library, whose pager by default stops scrolling
 * while touched.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private double scrollDurationFactor = 1.0;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        useSlowerScroller();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    public void startAutoScroll(int delayTimeInMills) {
        removeCallbacks(turn);
        postDelayed(turn, delayTimeInMills);
    }

    /** ViewPager keeps its Scroller private: the slower one takes its place. */
    private void useSlowerScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pages still turn, at the usual speed
        }
    }
}
