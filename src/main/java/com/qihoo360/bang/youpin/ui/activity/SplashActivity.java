/*
 * Shows the launch screen, then moves on to the guide or the main screen. Views are bound through
 * ButterKnife and may be absent, so each use is null-checked; without the countdown view the
 * activity leaves at once. The countdown's end and a tap both lead to leave. leave picks the
 * destination from the guide_finish preference and finishes this activity.
 */
package com.qihoo360.bang.youpin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.ui.activity.base.BaseActivity;
import com.qihoo360.bang.youpin.util.PrefUtils;
import com.qihoo360.bang.youpin.widget.CircleView;

/**
 * The launcher: a short countdown (a tap on it skips), then the guide on the first start, else
 * the main screen.
 */
public class SplashActivity extends BaseActivity {

    private static final long COUNTDOWN_MILLIS = 3000;

    @Nullable
    @BindView(R.id.image_ad)
    ImageView mImageAd;

    @Nullable
    @BindView(R.id.circle_view)
    CircleView mCircleView;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void setUpListener(Bundle savedInstanceState) {
        super.setUpListener(savedInstanceState);
        if (mCircleView != null) {
            mCircleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leave();
                }
            });
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (mCircleView != null) {
            // Runs for COUNTDOWN_MILLIS, 3 s, then calls leave.
            mCircleView.start(COUNTDOWN_MILLIS, new Runnable() {
                @Override
                public void run() {
                    leave();
                }
            });
        } else {
            leave();
        }
    }

    private void leave() {
        // A tap and the countdown's end can both reach here. Only the first starts the next
        // screen, because finish() marks the activity as finishing.
        if (isFinishing()) {
            return;
        }
        if (mCircleView != null) {
            // Stops the countdown, so after a tap it does not call leave again.
            mCircleView.stop();
        }
        // guide_finish defaults to false, so the guide shows until the preference is stored as
        // true.
        if (PrefUtils.getBoolean(this, "guide_finish", false)) {
            MainActivity.show(this, false);
        } else {
            GuideActivity.show(this);
        }
        finish();
    }
}
