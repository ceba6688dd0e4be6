/*
 * Feeds the guide's ViewPager from an array of drawable resource ids. Each page is built in code
 * when the pager asks for it and removed when the pager drops it. The page at the final index also
 * gets a button that hands control back to the owning GuideActivity through guideFinished(). The
 * activity is held for the adapter's whole life and is the Context for every view it creates.
 */
package com.qihoo360.bang.youpin.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.ui.activity.GuideActivity;

/**
 * One full-screen image a page; the last page also has the button that ends the guide.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final GuideActivity activity;
    /**
     * Drawable resource ids, one per page, in page order; its length is the page count, so an
     * empty array gives no pages and no button.
     */
    private final int[] images;

    public GuidePagerAdapter(GuideActivity activity, int[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the FrameLayout itself as the page object, so comparing identity
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(images[position]);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the last page gets the button; with a single image that page is both the first and
        // the last.
        if (position == images.length - 1) {
            Button start = new Button(activity);
            start.setText(R.string.guide_start);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.guideFinished();
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Lifts the button a tenth of the screen height above the bottom edge, e.g. 192 px on
            // a display 1920 px tall.
            lp.bottomMargin = activity.getResources().getDisplayMetrics().heightPixels / 10;
            page.addView(start, lp);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the FrameLayout that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
