/*
 * Hosts the home screen: a layout with a container into which HomeFragment is placed on first
 * creation. show starts it with a boolean extra telling whether the guide led here.
 */
package com.qihoo360.bang.youpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.mvp.home.HomeFragment;
import com.qihoo360.bang.youpin.ui.activity.base.BaseActivity;

public class MainActivity extends BaseActivity {

    private static final String EXTRA_FROM_GUIDE = "from_guide";

    public static void show(Context context, boolean fromGuide) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_FROM_GUIDE, fromGuide));
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On recreation the fragment manager restores the existing HomeFragment, and replacing it
        // here would build a fresh one and discard the restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }
}
