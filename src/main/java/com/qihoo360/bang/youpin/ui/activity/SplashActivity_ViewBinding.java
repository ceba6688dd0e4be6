/*
 * ButterKnife binding for the splash screen that looks up an ad image and a CircleView under a
 * root view and assigns them to the activity's fields. Both lookups are optional, so code reading
 * these fields has to allow null. unbind clears the fields and the binding's reference to the
 * activity.
 */
package com.qihoo360.bang.youpin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.widget.CircleView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;
    // An optional lookup leaves the field null, without throwing, when the layout has no image_ad.
    target.mImageAd = Utils.findOptionalViewAsType(source, R.id.image_ad, "field 'mImageAd'", ImageView.class);
    target.mCircleView = Utils.findOptionalViewAsType(source, R.id.circle_view, "field 'mCircleView'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind twice throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mImageAd = null;
    target.mCircleView = null;
  }
}
