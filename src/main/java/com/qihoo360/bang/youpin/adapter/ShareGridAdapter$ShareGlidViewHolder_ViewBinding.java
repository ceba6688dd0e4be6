/*
 * Binds and clears the image and text views of a ShareGlidViewHolder, looking both up in the item
 * view by id.
 */
package com.qihoo360.bang.youpin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qihoo360.bang.youpin.R;

public class ShareGridAdapter$ShareGlidViewHolder_ViewBinding implements Unbinder {
  private ShareGridAdapter.ShareGlidViewHolder target;

  @UiThread
  public ShareGridAdapter$ShareGlidViewHolder_ViewBinding(ShareGridAdapter.ShareGlidViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the item
    // layout must contain both views.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGridAdapter.ShareGlidViewHolder target = this.target;
    // A second unbind call fails here instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields so the binding holds nothing once
    // unbinding begins.
    this.target = null;

    target.mIvImg = null;
    target.mTvDes = null;
  }
}
