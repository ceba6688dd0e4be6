/*
 * Base class that fixes the setup order for every screen. onCreate registers the activity with
 * ActivityStack, then runs loadViewLayout, ButterKnife binding, setUpListener and init in that
 * order. Lifecycle callbacks report to Umeng analytics and track the current activity. Between
 * onStart and onStop, a subclass can subscribe to NetworkReceiver by returning true from
 * shouldListenNetwork. It also runs the feedback permission flow under request code 1.
 * requestAliFeedBackPermission asks for the configured permissions through EasyPermissions.
 * Granting all of them launches feedback, and a permanent denial offers the app-settings dialog.
 * Returning from settings re-checks the permissions, then launches feedback or shows a toast.
 */
package com.qihoo360.bang.youpin.ui.activity.base;

import android.Manifest;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qihoo360.bang.youpin.api.FeedbackLauncher;
import com.qihoo360.bang.youpin.api.PermissionConfig;
import com.qihoo360.bang.youpin.api.manager.ActivityStack;
import com.qihoo360.bang.youpin.callback.FeedbackPermissionRequester;
import com.qihoo360.bang.youpin.util.LogUtils;
import com.qihoo360.bang.youpin.util.ScreenUtils;
import com.qihoo360.bang.youpin.util.ToastUtils;
import com.qihoo360.bang.youpin.receiver.NetworkReceiver;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements FeedbackPermissionRequester, NetworkReceiver.NetworkStateObserver {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Set in onCreate by bindButterKnife and released in onDestroy.
     */
    private Unbinder butterKnifeUnbinder;

    /**
     * Created on demand by ensureStatusBarView and kept for reuse.
     */
    protected ImageView statusBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        LogUtils.debug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // Registered before any subclass hook runs and removed again in onDestroy.
        ActivityStack.getInstance().addActivity(this);

        loadViewLayout(savedInstanceState);
        // Must follow loadViewLayout: binding before the content view is set would not find the
        // layout's views.
        bindButterKnife(savedInstanceState);
        setUpListener(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    protected void onStart() {
        LogUtils.debug(TAG, "onStart()");
        super.onStart();
        // Only adds this as an observer; callbacks arrive only once NetworkReceiver.register has
        // attached the receiver to a context. shouldListenNetwork should return the same value
        // here and in onStop, so the removal matches the add.
        if (shouldListenNetwork()) {
            NetworkReceiver.getInstance().addObserver(this);
        }
    }

    @Override
    public void onResume() {
        LogUtils.debug(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onResume(this);
        // Marks this as the foreground activity while resumed; onPause clears it.
        ActivityStack.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        LogUtils.debug(TAG, "onPause()");
        super.onPause();
        MobclickAgent.onPause(this);
        ActivityStack.getInstance().clearCurrentActivity();
    }

    @Override
    protected void onStop() {
        LogUtils.debug(TAG, "onStop()");
        super.onStop();
        if (shouldListenNetwork()) {
            NetworkReceiver.getInstance().removeObserver(this);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.debug(TAG, "onDestroy()");
        // Unregisters from the stack and clears bound views before the framework's own teardown.
        ActivityStack.getInstance().removeActivity(this);
        unbindButterKnife();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        LogUtils.debug(TAG, this.getClass().getSimpleName() + " ---> " + "onNewIntent()");
        super.onNewIntent(intent);
    }

    @Override
    public void finish() {

        LogUtils.debug(TAG, this.getClass().getSimpleName() + " ---> " + "finish()");
        super.finish();
    }

    /**
     * Hook that subclasses override to call setContentView; the default only logs.
     */
    protected void loadViewLayout(Bundle savedInstanceState) {
        LogUtils.debug(TAG, "---> loadViewLayout savedInstanceState = " + savedInstanceState);
    }

    /**
     * Hook for attaching listeners, called after views are bound.
     */
    protected void setUpListener(Bundle savedInstanceState) {
        LogUtils.debug(TAG, "---> setUpListener savedInstanceState = " + savedInstanceState);
    }

    /**
     * Hook for final setup, called last in onCreate.
     */
    protected void init(Bundle savedInstanceState) {
        LogUtils.debug(TAG, "---> init savedInstanceState = " + savedInstanceState);
    }

    /**
     * Has to be called before super.onCreate, as GuideActivity does, because window features
     * cannot be requested once content is set.
     */
    protected void enableFeatureWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void addFullscreenFlag() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void setTranslucentStatusBar(boolean translucent) {
            if (translucent) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
    }

    protected void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Defaults to false, so network callbacks are opt-in.
     */
    protected boolean shouldListenNetwork() {
        return false;
    }

    private void bindButterKnife(Bundle savedInstanceState) {
        butterKnifeUnbinder = ButterKnife.bind(this);
    }

    private void unbindButterKnife() {
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }

    /**
     * Empty defaults so subclasses override only the callbacks they need.
     */
    @Override
    public void onConnected(NetworkInfo activeNetworkInfo) {

    }

    @Override
    public void onUnConnected() {

    }

    /**
     * Adds, once, a full-width ImageView as tall as the status bar to the decor view. The cast
     * assumes the decor view is a FrameLayout.
     */
    protected void ensureStatusBarView() {
        if (statusBarView == null) {
            statusBarView = new ImageView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.StatusBarUtils.getHeight());
            statusBarView.setLayoutParams(lp);

            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.addView(statusBarView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions sorts the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Request code 1 is the feedback request used by requestAliFeedBackPermission and the
        // settings dialog.
        if (requestCode == 1) {
            // Launches only when every configured permission is in the granted list; a partial
            // grant does nothing here.
            if (list != null && list.containsAll(Arrays.asList(PermissionConfig.Permissions.permissions))) {
                toFeedBackActivity();
            }
        }
    }

    public void toFeedBackActivity() {
        FeedbackLauncher.launch();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.warn(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // The settings dialog appears only when at least one permission is permanently denied; an
        // ordinary denial only logs.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (1 == requestCode) {
                StringBuilder permString = new StringBuilder();
                for (String perm : perms) {
                    if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                        permString.append("录音或");
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                        permString.append("读写SD卡或");
                    } else if (Manifest.permission.CAMERA.equals(perm)) {
                        permString.append("拍照或");
                    }
                }
                // Drops the trailing separator character, for example turning the CAMERA entry
                // into just its label. If none of the three permissions matched, the builder is
                // empty and subSequence(0, -1) throws.
                String string = permString.subSequence(0, permString.length() - 1).toString();
                // Request code 1 makes the return from the settings screen arrive in
                // onActivityResult under the feedback branch.
                new AppSettingsDialog.Builder(this).setTitle("无法进行反馈").setRationale("无" + string + "权限，前往设置界面开启权限？").setRequestCode(1).build().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //友盟 SDK 回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings dialog: permissions are checked again, because the user
        // may or may not have enabled them.
        if (requestCode == 1) {
            if (EasyPermissions.hasPermissions(this, PermissionConfig.Permissions.permissions)) {
                toFeedBackActivity();
            } else {
                ToastUtils.show(this, "获取权限失败!");
            }
        }
    }

    @Override
    public void requestAliFeedBackPermission() {
        StringBuilder message = new StringBuilder();
        for (String perm : PermissionConfig.Permissions.permissions) {
            switch (perm) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    message.append("读写SD卡").append("、");
                    break;
                case Manifest.permission.CAMERA:
                    message.append("拍照").append("、");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    message.append("录音").append("、");
                    break;
            }
        }
        // Removes the trailing separator. If no configured permission matched a case, the builder
        // is empty and this throws.
        String substring = message.subSequence(0, message.length() - 1).toString();
        // Requests all configured permissions at once under code 1, with the joined labels as the
        // rationale text.
        EasyPermissions.requestPermissions(this, "需要" + substring + "权限", 1, PermissionConfig.Permissions.permissions);
    }
}
