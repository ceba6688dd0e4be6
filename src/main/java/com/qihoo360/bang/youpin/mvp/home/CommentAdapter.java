package com.qihoo360.bang.youpin.mvp.home;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.bang.youpin.bean.home.comment.CommentDetails;

import java.util.ArrayList;

/**
 * The comment pages over the fragment's list; like the banners they go round.
 */
public class CommentAdapter extends PagerAdapter {
    private final ArrayList<CommentDetails> comments;

    public CommentAdapter(ArrayList<CommentDetails> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CommentDetails comment = comments.get(position % comments.size());
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * container.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        addText(page, comment.getComment_mobile() + "  " + comment.getComment_create_time());
        addText(page, comment.getComment_content());
        addText(page, comment.getProduct_name());
        container.addView(page);
        return page;
    }

    private static void addText(LinearLayout page, String text) {
        TextView view = new TextView(page.getContext());
        view.setText(text);
        page.addView(view);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
