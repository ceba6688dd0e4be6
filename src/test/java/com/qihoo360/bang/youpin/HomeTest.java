/*
 * Drives MainActivity's home screen under Robolectric against a local ShopApiServer on port 18080,
 * which is started once for the class and stopped after the last test. Each screen test opens the
 * activity through openHome, which waits until the product list holds more than one item, and then
 * checks section contents, paging, a failed refresh or where taps lead. The data arrives from
 * another thread, so every wait goes through settleUntil, which alternates real sleeps with
 * advancing the main looper's clock. The controller field holds the activity a test opened, so
 * closeHome can tear it down afterwards.
 */
package com.qihoo360.bang.youpin;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.bang.youpin.ui.activity.MainActivity;
import com.qihoo360.bang.youpin.widget.DotIndicator;

import example.shop.ShopApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Shared by every test; failedRefreshSaysSo stops it and puts a new instance on the same port
     * in its place, so later tests and stopShop still find a running server.
     */
    private static ShopApiServer shop;
    /**
     * Set only by openHome; it stays null in tests that build no home screen, which is why
     * closeHome checks it first.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startShop() throws Exception {
        // The same port is used again when failedRefreshSaysSo restarts the server.
        shop = new ShopApiServer(18080);
        shop.start();
    }

    @AfterClass
    public static void stopShop() {
        shop.stop();
    }

    @After
    public void closeHome() {
        if (controller != null) {
            // Runs the pause, stop and destroy callbacks so the activity's lifecycle ends before
            // the next test builds its own MainActivity.
            controller.pause().stop().destroy();
        }
    }

    /** Moves the clock on until the condition holds, giving the presenter's thread its time. */
    private static void settleUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so a condition that already holds costs no
        // wait; otherwise at most 100 rounds run, each a 20 ms real sleep that lets the background
        // thread post its result, then 50 ms of main-looper time that runs it (about 2 s real and
        // 5 s simulated in all).
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // Checking once more after the loop makes a condition that never came true fail with the
        // message "in time" instead of returning quietly.
        assertTrue("in time", condition.call());
    }

    private MainActivity openHome() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // Each test treats more than one adapter item as the sign that the home data has been
        // shown.
        settleUntil(() -> products(main).getAdapter().getItemCount() > 1);
        return main;
    }

    private static RecyclerView products(MainActivity main) {
        return main.findViewById(R.id.rv_bottom);
    }

    private static String opened(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the previous call; this is why tests call opened right after every tap.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }

    @Test
    public void refreshShowsEverySection() throws Exception {
        MainActivity main = openHome();
        // These counts are the ones the shop server's data yields: four hot entries and two pages
        // of indicator dots.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.ll_container_hot)).getChildCount());
        assertEquals(2, ((DotIndicator) main.findViewById(R.id.indicator)).getCount());
        ViewGroup flash = main.findViewById(R.id.ll_container_flash_sale);
        assertEquals(3, flash.getChildCount());
        assertEquals("已售67%", ((TextView) flash.getChildAt(0).findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(2, ((TextView) main.findViewById(R.id.tv_hour)).getText().length());

        // The corner title is a Spanned whose colour span runs from offset 2 to 4, covering the
        // third and fourth characters "特价" of the six.
        Spanned corner = (Spanned) ((TextView) main.findViewById(R.id.tv_corner_top)).getText();
        assertEquals("每日特价好物", corner.toString());
        ForegroundColorSpan highlight = corner.getSpans(0, corner.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, corner.getSpanStart(highlight));
        assertEquals(4, corner.getSpanEnd(highlight));

        DotIndicator comments = main.findViewById(R.id.commens_indicator);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertEquals(2, comments.getCount());
        // One row before the products, one page of ShopApiServer.PAGE_SIZE products, and one row
        // after them.
        assertEquals(1 + ShopApiServer.PAGE_SIZE + 1, products(main).getAdapter().getItemCount());

        // Four seconds of looper time must move the banner exactly one page on from where it
        // stood, so its automatic advance fires once in that window.
        int banner = ((ViewPager) main.findViewById(R.id.vp_banner)).getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals(banner + 1, ((ViewPager) main.findViewById(R.id.vp_banner)).getCurrentItem());
    }

    @Test
    public void scrollingLoadsPagesUntilTheEnd() throws Exception {
        final MainActivity main = openHome();
        final RecyclerView list = products(main);
        // Each round scrolls 800 px further down and is expected to pull in the next page, until
        // the last laid-out child is the "没有更多了" footer TextView.
        settleUntil(() -> {
            list.scrollBy(0, 800);
            // The layout manager's last attached child is the lowest view currently on screen.
            View last = list.getLayoutManager().getChildAt(list.getLayoutManager().getChildCount() - 1);
            return last instanceof TextView && "没有更多了".contentEquals(((TextView) last).getText());
        });
        // After the final page the list holds 14 products between the same leading and trailing
        // rows.
        assertEquals(1 + 14 + 1, list.getAdapter().getItemCount());
        // Scrolled this far, the pinned copy of the tag bar is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_product_container_pinned).getVisibility());
    }

    @Test
    public void failedRefreshSaysSo() throws Exception {
        MainActivity main = openHome();
        // With the server gone, the refresh request has nothing to reach.
        shop.stop();
        try {
            com.ajguan.library.EasyRefreshLayout refresh = main.findViewById(R.id.home_easy_refresh_layout);
            // Starts a refresh from code, as a pull would.
            refresh.autoRefresh(0);
            // The failure must show the "网络异常!" toast and then clear the refreshing state,
            // otherwise the second wait times out.
            settleUntil(() -> "网络异常!".equals(ShadowToast.getTextOfLatestToast()));
            settleUntil(() -> !refresh.isRefreshing());
        } finally {
            shop = new ShopApiServer(18080);
            shop.start();
        }
    }

    @Test
    public void tapsOpenTheirPages() throws Exception {
        // Every tap below is followed at once by opened, which reads the "url" extra of the
        // activity that tap started.
        MainActivity main = openHome();
        ((ViewGroup) main.findViewById(R.id.ll_container_hot)).getChildAt(0).performClick();
        assertEquals("http://m.shop.example/store/search?keyword=手机", opened(main));
        ViewPager banner = main.findViewById(R.id.vp_banner);
        banner.getChildAt(0).performClick();
        assertTrue(opened(main).startsWith("http://m.shop.example/act/"));
        ((ViewGroup) main.findViewById(R.id.ll_container_quick_start)).getChildAt(2).performClick();
        assertEquals("http://shop.example/m/hs", opened(main));
        ((ViewGroup) main.findViewById(R.id.ll_container_flash_sale)).getChildAt(1).performClick();
        assertEquals("http://m.shop.example/youpin/product/2002", opened(main));
        main.findViewById(R.id.iv_corner_top).performClick();
        assertEquals("http://m.shop.example/act/daily", opened(main));
        ((LinearLayout) main.findViewById(R.id.ll_product_tags_container)).getChildAt(3).performClick();
        assertEquals("http://m.shop.example/store/search#_index=3", opened(main));
        ((LinearLayout) main.findViewById(R.id.ll_product_container_pinned)).getChildAt(1).performClick();
        assertEquals("http://m.shop.example/store/search#_index=1", opened(main));
        main.findViewById(R.id.iv_bar_left).performClick();
        // The left bar icon opens an outside chat page, checked by prefix only.
        assertTrue(opened(main).startsWith("http://www.sobot.com/chat/h5/"));
        // The right bar icon shows a popup window; the click lands on its qiyecaigou entry.
        main.findViewById(R.id.iv_bar_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.qiyecaigou).performClick();
        assertEquals("http://shop.example/store/qiye", opened(main));

        RecyclerView list = products(main);
        // The tap is expected to scroll the list until its vertical offset equals the top of the
        // products header; two seconds of looper time let the scroll finish first.
        main.findViewById(R.id.rl_quick_start_new).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(main.findViewById(R.id.ll_container_products_header).getTop(), list.computeVerticalScrollOffset());
        // Adapter position 2 is the second product, after the leading row at position 0.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("http://m.shop.example/youpin/product/p1002", opened(main));
    }

    @Test
    public void dotIndicatorClampsAndMeasures() {
        DotIndicator line = new DotIndicator(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotModel, "line").addAttribute(R.attr.dotCount, "3")
                .addAttribute(R.attr.dotRadius, "4px").addAttribute(R.attr.dotSpace, "18px")
                .addAttribute(R.attr.dotLineThickness, "2px").build());
        // selectPosition clamps into 0..count-1: with three dots, 7 becomes 2 and -1 becomes 0.
        line.selectPosition(7);
        assertEquals(2, line.getCurrentPosition());
        line.selectPosition(-1);
        assertEquals(0, line.getCurrentPosition());
        // In the line model the expected size is 68 by 4 even under an exact 200 px width spec.
        line.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(68, line.getMeasuredWidth());
        assertEquals(4, line.getMeasuredHeight());
        line.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        assertEquals(50, line.getMeasuredWidth());

        DotIndicator dots = new DotIndicator(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotCount, "3").addAttribute(R.attr.dotRadius, "4px")
                .addAttribute(R.attr.dotSpace, "18px").build());
        // 60 equals three 8 px diameters plus two 18 px gaps, and the height 8 is one diameter.
        dots.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(60, dots.getMeasuredWidth());
        assertEquals(8, dots.getMeasuredHeight());
        // With zero dots no position is valid, and selectPosition leaves the current position at
        // -1.
        dots.setCount(0);
        dots.selectPosition(1);
        assertEquals(-1, dots.getCurrentPosition());

        // Without attributes there is nothing to draw, so the measured height is 0.
        DotIndicator plain = new DotIndicator(RuntimeEnvironment.getApplication());
        plain.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(0, plain.getMeasuredHeight());
    }
}
