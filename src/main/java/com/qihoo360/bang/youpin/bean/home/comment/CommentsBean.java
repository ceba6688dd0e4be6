package com.qihoo360.bang.youpin.bean.home.comment;

import java.util.ArrayList;

/**
 * The newest comments block; list is null when the key is absent.
 */
public class CommentsBean {

    /**
     * Shown in a looping pager; an empty list shows no pages.
     */
    private ArrayList<CommentDetails> list;

    public ArrayList<CommentDetails> getList() {
        return list;
    }
}
