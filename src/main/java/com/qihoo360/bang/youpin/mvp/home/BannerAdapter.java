package com.qihoo360.bang.youpin.mvp.home;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qihoo360.bang.youpin.api.ImageLoader;
import com.qihoo360.bang.youpin.bean.home.banner.BannerDetails;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;

import java.util.ArrayList;

/**
 * The banner pages over the fragment's list; the pages go round, so position is taken modulo the
 * number of banners.
 */
public class BannerAdapter extends PagerAdapter {
    private final ArrayList<BannerDetails> banners;

    public BannerAdapter(ArrayList<BannerDetails> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final BannerDetails banner = banners.get(position % banners.size());
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(container).load(banner.getImg()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.show(v.getContext(), banner.getLink());
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // the pages are rebuilt when the banners change
        return POSITION_NONE;
    }
}
