/*
 * Builds each page of the looping comment pager as a vertical LinearLayout holding three TextViews
 * made in code. The first shows author and time on one line, the second the comment, the third the
 * product name. The pages come from the list held by the base class.
 */
package com.qihoo360.bang.youpin.mvp.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.bang.youpin.bean.home.comment.CommentDetails;

import java.util.ArrayList;

/**
 * The comment pages: who wrote it and when, the comment and its product.
 */
public class CommentAdapter extends LoopPagerAdapter<CommentDetails> {

    public CommentAdapter(ArrayList<CommentDetails> comments) {
        super(comments);
    }

    @Override
    protected View createPage(ViewGroup container, CommentDetails comment) {
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // 12 dp converted to pixels, e.g. 36 px at density 3.0; the cast truncates any fraction.
        int padding = (int) (12 * container.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        addText(page, comment.getComment_mobile() + "  " + comment.getComment_create_time());
        addText(page, comment.getComment_content());
        addText(page, comment.getProduct_name());
        return page;
    }

    private static void addText(LinearLayout page, String text) {
        TextView view = new TextView(page.getContext());
        view.setText(text);
        page.addView(view);
    }
}
