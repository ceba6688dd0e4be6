/*
 * Loads the URL from the launch intent into a pull-to-refresh X5 page and answers the page's
 * bridge calls. init sets up the bridge and registers on the EventBus before loading the URL;
 * onDestroy reverses both. Bridge calls only store the share switches, share text and back
 * intercepts in fields. callShare and the back key read those fields later on the UI thread, to
 * build the share panel or to ask before leaving. The login and WxPaySuccessEvent events reload
 * the page so it can show the new state.
 */
package com.qihoo360.bang.youpin.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.adapter.ShareGridAdapter;
import com.qihoo360.bang.youpin.adapter.ShareGridAdapter.ShareItem;
import com.qihoo360.bang.youpin.api.StatisticsManager;
import com.qihoo360.bang.youpin.bean.BackIntercetInfoBean;
import com.qihoo360.bang.youpin.bean.ShareSupportInfo;
import com.qihoo360.bang.youpin.bean.bus.WebViewLoginSuccess;
import com.qihoo360.bang.youpin.bean.bus.WxPaySuccessEvent;
import com.qihoo360.bang.youpin.ui.activity.base.BaseActivity;
import com.qihoo360.bang.youpin.ui.dialog.AbsBangDialog;
import com.qihoo360.bang.youpin.ui.dialog.InterceptDialog;
import com.qihoo360.bang.youpin.util.ToastUtils;
import com.qihoo360.bang.youpin.webkit.webview.WebActivityWebView;
import com.qihoo360.bang.youpin.widget.WebViewRefreshLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows a shop page in the X5 web view; the page talks to the app through the web view's JS
 * bridge (share, back intercept, statistics, pay, feedback, login).
 */
public class WebActivity extends BaseActivity {

    /**
     * Intent extra key that show writes and init reads; both must use this same key.
     */
    private static final String EXTRA_URL = "url";
    /**
     * showProductDetails appends the product id to this prefix as it is, with no encoding.
     */
    private static final String PRODUCT_URL = "http://m.shop.example/youpin/product/";

    private WebViewRefreshLayout mRefreshLayout;
    private WebActivityWebView mWebView;

    /**
     * Null until the page calls shareSupport; while it is null, allowedShareItems offers every
     * preset.
     */
    private ShareSupportInfo shareSupportInfo;
    /**
     * Text placed before the URL in shared messages; when it is null or empty, share uses the page
     * title instead.
     */
    private String shareText;
    /**
     * Maps path fragments to back-intercept info in insertion order. findIntercept returns the
     * first key contained in the URL, so an earlier key /a wins over a later /a/b for a URL
     * containing both. Putting an existing key replaces its value but keeps its position.
     */
    private final Map<String, BackIntercetInfoBean> backIntercepts = new LinkedHashMap<>();

    public static void show(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url));
    }

    /**
     * For productId 42 this opens PRODUCT_URL followed by 42.
     */
    public static void showProductDetails(Context context, String productId) {
        show(context, PRODUCT_URL + productId);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    protected void setUpListener(Bundle savedInstanceState) {
        super.setUpListener(savedInstanceState);
        // A pull reloads the page; onPageFinished stops the spinner for this reload and also for
        // the first load.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebView.setPageUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mRefreshLayout.setRefreshing(false);
                // Reports the finished URL each time onPageFinished fires, together with this
                // activity.
                StatisticsManager.onPageLoaded(WebActivity.this, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The activity title follows the page's own title.
                setTitle(title);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The bridge is ready before loadUrl below, so the page's first scripts can reach it.
        // Registering before the load means a login or pay event raised during loading still
        // reloads the page.
        mWebView.setupJsBridge();
        EventBus.getDefault().register(this);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destroying the view, so a late event cannot reload a destroyed web
        // view.
        EventBus.getDefault().unregister(this);
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The web view gets the first chance at the back key; only when handleBackPressed returns
        // false does the default back close the activity.
        if (!mWebView.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(WebViewLoginSuccess event) {
        // MAIN thread mode is needed because reload touches the view.
        mWebView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent event) {
        mWebView.reload();
    }

    // ---------------- called from the JS bridge, on its own thread ----------------

    public void shareSupport(String json) {
        // Each call replaces the earlier switches with the page's JSON, parsed by Gson.
        shareSupportInfo = new Gson().fromJson(json, ShareSupportInfo.class);
    }

    public void textSupport(String text) {
        shareText = text;
    }

    public void setBackInterceptInfo(String pathName, BackIntercetInfoBean info) {
        // A second call with the same pathName replaces the earlier info.
        backIntercepts.put(pathName, info);
    }

    public void callShare() {
        // Bridge calls arrive off the UI thread, so the panel is built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSharePanel();
            }
        });
    }

    // ---------------- back intercept, asked by WebActivityWebView ----------------

    public boolean canIntercept(String url) {
        return findIntercept(url) != null;
    }

    private BackIntercetInfoBean findIntercept(String url) {
        // A null URL never matches. Matching is by substring, and the first key in insertion order
        // wins.
        if (url != null) {
            for (Map.Entry<String, BackIntercetInfoBean> entry : backIntercepts.entrySet()) {
                if (url.contains(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public void intercept() {
        // Looks up again with the current URL. If no key matches, the method returns and shows no
        // dialog.
        BackIntercetInfoBean info = findIntercept(mWebView.getUrl());
        if (info == null) {
            return;
        }
        final InterceptDialog dialog = new InterceptDialog(this, info);
        dialog.setButtonListener(new AbsBangDialog.OnButtonClickListener() {
            @Override
            public void onOk() {
                // OK leaves the page by finishing the activity; Cancel only closes the dialog and
                // keeps the page.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // ---------------- share ----------------

    private ArrayList<ShareItem> allowedShareItems() {
        // The order of the presets is the order in the panel.
        ShareItem[] presets = {ShareItem.createWechatPreset(), ShareItem.createMomentsPreset(),
                ShareItem.createQQPreset(), ShareItem.createQZonePreset(),
                ShareItem.createWeiboPreset(), ShareItem.createCopyLinkPreset()};
        ArrayList<ShareItem> items = new ArrayList<>();
        // Without a word from the page every target is allowed.
        JsonObject switches = shareSupportInfo == null ? null : new Gson().toJsonTree(shareSupportInfo).getAsJsonObject();
        for (ShareItem item : presets) {
            // Maps the preset's tag to a field name of ShareSupportInfo's JSON form. The preset is
            // kept only if isSupport accepts that field's int value.
            String type = ShareSupportInfo.getShareTypeBySHARE_MEDIA(item.getTag());
            if (switches == null || shareSupportInfo.isSupport(switches.get(type).getAsInt())) {
                items.add(item);
            }
        }
        return items;
    }

    private void showSharePanel() {
        final Dialog panel = new Dialog(this);
        panel.setTitle("分享到");
        RecyclerView grid = new RecyclerView(this);
        // Three columns: the six presets fill at most two rows.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        ShareGridAdapter adapter = new ShareGridAdapter(allowedShareItems());
        adapter.setItemClickListener(new ShareGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                panel.dismiss();
                // The clicked view's tag carries the item's SHARE_MEDIA; a null tag takes share's
                // copy-link branch.
                share((SHARE_MEDIA) v.getTag());
            }
        });
        grid.setAdapter(adapter);
        panel.setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Anchors the panel at the bottom of the screen.
        panel.getWindow().setGravity(Gravity.BOTTOM);
        panel.show();
    }

    private void share(SHARE_MEDIA platform) {
        String url = mWebView.getUrl();
        // A null platform copies the current URL to the clipboard instead of sharing.
        if (platform == null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            ToastUtils.showSuccess(this, "链接已复制");
            return;
        }
        // The message is the share text, or the title when that is empty, then a space and the
        // URL: text Sale and URL u give "Sale u".
        String text = TextUtils.isEmpty(shareText) ? mWebView.getTitle() : shareText;
        new ShareAction(this).setPlatform(platform).withText(text + " " + url).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showSuccess(WebActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Every share error shows this same toast, whatever its cause.
                ToastUtils.showError(WebActivity.this, "分享失败，未安装该应用");
            }
        }).share();
    }
}
