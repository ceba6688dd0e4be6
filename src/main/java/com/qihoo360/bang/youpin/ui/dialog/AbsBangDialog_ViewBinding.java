/*
 * Fills each view field of the dialog from its window's decor view on construction, and sets them
 * back to null on unbind.
 */
package com.qihoo360.bang.youpin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qihoo360.bang.youpin.R;

public class AbsBangDialog_ViewBinding implements Unbinder {
  private AbsBangDialog target;

  @UiThread
  public AbsBangDialog_ViewBinding(AbsBangDialog target) {
    // Uses the decor view as the search root, so the dialog's content view must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsBangDialog_ViewBinding(AbsBangDialog target, View source) {
    this.target = target;

    // The findRequired helpers throw when an id is missing, and the message names the field that
    // could not be bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnYes = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnYes'", Button.class);
    target.mBtnLine = Utils.findRequiredView(source, R.id.button_line, "field 'mBtnLine'");
    target.mContainerLine = Utils.findRequiredView(source, R.id.container_line, "field 'mContainerLine'");
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsBangDialog target = this.target;
    // A second unbind throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContainer = null;
    target.mBtnCancel = null;
    target.mBtnYes = null;
    target.mBtnLine = null;
    target.mContainerLine = null;
    target.mRootView = null;
  }
}
