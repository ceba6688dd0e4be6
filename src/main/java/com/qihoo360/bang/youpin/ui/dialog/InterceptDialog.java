/*
 * Builds a confirmation dialog from a page's back-intercept info. The content text fills a padded
 * TextView, and the info's button labels replace the dialog's labels. AbsBangDialog provides the
 * frame and buttons; the caller attaches their actions.
 */
package com.qihoo360.bang.youpin.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.bang.youpin.bean.BackIntercetInfoBean;

/**
 * Asks before leaving a page that set a back intercept: the page's own text and button labels.
 */
public class InterceptDialog extends AbsBangDialog {
    private final String content;

    public InterceptDialog(Context context, BackIntercetInfoBean info) {
        super(context);
        // Kept in a field because the base class asks for the content view later, through
        // getContentView.
        content = info.getContent();
        setCancelText(info.getCancelBtnText());
        setOkText(info.getOkBtnText());
        useDefaultAnim();
    }

    @Override
    protected View getContentView() {
        TextView text = new TextView(getContext());
        // Converts 16dp to pixels: at density 2.0 this gives 32px on each side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(content);
        return text;
    }

    @Override
    protected CharSequence getTitleText() {
        return "提示";
    }
}
