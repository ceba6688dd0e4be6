/*
 * Turns each BannerDetails of the looping banner into a center-cropped ImageView, loaded through
 * ImageLoader. A tap on the image opens the banner's link in WebActivity. The list goes to the
 * base class, which picks the banner each page shows.
 */
package com.qihoo360.bang.youpin.mvp.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qihoo360.bang.youpin.api.ImageLoader;
import com.qihoo360.bang.youpin.bean.home.banner.BannerDetails;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;

import java.util.ArrayList;

/**
 * The banner pages: each image opens its link.
 */
public class BannerAdapter extends LoopPagerAdapter<BannerDetails> {

    public BannerAdapter(ArrayList<BannerDetails> banners) {
        super(banners);
    }

    @Override
    protected View createPage(ViewGroup container, final BannerDetails banner) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(container).load(banner.getImg()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is captured per page, so each page opens its own link.
                WebActivity.show(v.getContext(), banner.getLink());
            }
        });
        return image;
    }
}
