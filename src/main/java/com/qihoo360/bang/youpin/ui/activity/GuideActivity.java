/*
 * Shows a three-page intro pager of drawable images with a fade-and-shrink transition between
 * pages. When guideFinished runs, it stores a finished flag, opens the main screen and closes
 * itself. It relies on BaseActivity.onCreate calling loadViewLayout before ButterKnife binding and
 * init, so mViewPager is already bound when init configures it.
 */
package com.qihoo360.bang.youpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.adapter.GuidePagerAdapter;
import com.qihoo360.bang.youpin.util.PrefUtils;
import com.qihoo360.bang.youpin.ui.activity.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    private static final String TAG = "GuideActivity";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Page order of the guide; the adapter receives this array as is.
     */
    private int[] guideImages = {
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3
    };

    public static void show(@NonNull Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate because window features must be requested before content is
        // set, and BaseActivity.onCreate sets the content through loadViewLayout.
        enableFeatureWindow();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // Called from BaseActivity.onCreate before binding, so view_pager exists when ButterKnife
        // looks it up.
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void setUpListener(Bundle savedInstanceState) {
        super.setUpListener(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTranslucentStatusBar(true);

        GuidePagerAdapter adapter = new GuidePagerAdapter(this, guideImages);
        mViewPager.setAdapter(adapter);
        // A limit of 3 on each side means all three pages stay attached and are never recreated
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {

                // position is the page's offset from the centred page in page widths: 0 is
                // centred, -1 is one page to the left, 1 is one page to the right.
                int pageWidth = page.getWidth();

                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    page.setAlpha(0);
                } else if (position <= 0) { // [-1,0]
                    // The current page and the page leaving to the left move with the pager's
                    // normal scroll, so all transforms are reset.
                    page.setAlpha(1);
                    page.setTranslationX(0);
                    page.setScaleX(1);
                    page.setScaleY(1);
                } else if (position <= 1) { // (0,1]
                    page.setAlpha(1 - position);
                    // Shifting by -position widths cancels the pager's scroll, so the incoming
                    // page stays in place behind and fades in. At position 0.5, alpha is 0.5, the
                    // shift is half the page width and the scale is 0.75 + 0.25 * 0.5 = 0.875.
                    page.setTranslationX(pageWidth * -position);

                    // Scale the page down (between 0.75 and 1)
                    float scaleFactor = 0.75f + (0.25f) * (1 - Math.abs(position));
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);

                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.setAlpha(0);
                }
            }
        });
    }

    public void guideFinished() {
        // Persists true under "guide_finish" before leaving.
        PrefUtils.putBoolean(this, "guide_finish", true);
        goToMain();
    }

    private void goToMain() {
        MainActivity.show(this, true);
        // finish removes the guide from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
