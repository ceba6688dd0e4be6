/*
 * Butter Knife binding for HomeFragment: the constructor looks up five views by ID in the source
 * view and stores them in the fragment's @BindView fields; a required view that is missing makes
 * the lookup fail with the field description given. unbind clears those fields and drops the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.qihoo360.bang.youpin.mvp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.qihoo360.bang.youpin.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlProductPinned = Utils.findRequiredViewAsType(source, R.id.ll_product_container_pinned, "field 'mLlProductPinned'", LinearLayout.class);
    target.mBarLeftView = Utils.findRequiredView(source, R.id.iv_bar_left, "field 'mBarLeftView'");
    target.mBarRightView = Utils.findRequiredView(source, R.id.iv_bar_right, "field 'mBarRightView'");
    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_easy_refresh_layout, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlProductPinned = null;
    target.mBarLeftView = null;
    target.mBarRightView = null;
    target.mEasyRefreshLayout = null;
  }
}
