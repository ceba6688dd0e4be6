/*
 * Swipe-to-refresh container that blocks the refresh pull while any XWalkView among its
 * descendants is scrolled away from the top.
 */
package com.qihoo360.bang.youpin.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.xwalk.core.XWalkView;

public class XwalkRefreshLayout extends SwipeRefreshLayout {




	public XwalkRefreshLayout(@NonNull Context context) {
		super(context);
	}

	public XwalkRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canChildScrollUp() {
		// Returning true tells the layout that content can still scroll up, so the pull scrolls
		// instead of refreshing. Only when no descendant web view has a nonzero offset does the
		// default check decide.
		for (int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);
            if (hasScrollingChild(childView)) {
                return true;
            }
        }

		return super.canChildScrollUp();
	}

	/**
	 * 递归检查子控件中是否有XWalkView,并且XWalkView有偏移才返回true
	 */
	private boolean hasScrollingChild(View view){
		boolean has = false;
		// The recursion visits every child without stopping early and ORs in each result. An
		// XWalkView adds its own check: an offset of 120 makes this true, while 0 leaves the
		// answer to the other views.
		if(view instanceof ViewGroup){
			for(int i =0; i<((ViewGroup) view).getChildCount(); i++){
				has |= hasScrollingChild(((ViewGroup) view).getChildAt(i));
			}
		}
		if(view instanceof XWalkView){
			has |= ((XWalkView) view).computeVerticalScrollOffset() != 0;
		}

		return has;
	}





}
