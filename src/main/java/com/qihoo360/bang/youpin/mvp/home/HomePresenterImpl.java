/*
 * Loads the home screen's data over HTTP and hands it to a HomeView. Requests run one after
 * another on a single background thread, and Gson parses the responses into RealResponse wrappers.
 * Results come back to the main thread through post, which drops them once destroy has cleared the
 * view. The page field is written only in those main-thread callbacks; it tracks the last product
 * page shown, so loadMore can ask for the next one.
 */
package com.qihoo360.bang.youpin.mvp.home;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.bean.RealResponse;
import com.qihoo360.bang.youpin.bean.home.HomeRegularMixedBean;
import com.qihoo360.bang.youpin.bean.home.product.ProductBean;
import com.qihoo360.bang.youpin.bean.home.product.ProductDetaisBean;
import com.qihoo360.bang.youpin.mvp.home.HomeContract.HomePresenter;
import com.qihoo360.bang.youpin.mvp.home.HomeContract.HomeView;
import com.qihoo360.bang.youpin.util.LogUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the home sections and the product pages from the shop API (base URL: the string resource
 * api_base_url) on a thread of its own and shows them on the main thread.
 */
public class HomePresenterImpl implements HomePresenter {
    private static final String TAG = "HomePresenterImpl";
    /**
     * Full generic types for Gson: the response wrapper is generic, and a plain Class would lose
     * its type argument.
     */
    private static final Type HOME_TYPE = new TypeToken<RealResponse<HomeRegularMixedBean>>() {
    }.getType();
    private static final Type PRODUCTS_TYPE = new TypeToken<RealResponse<ProductBean>>() {
    }.getType();

    /**
     * Not final because destroy sets it to null, which post checks before any UI update.
     */
    private HomeView view;
    private final String baseUrl;
    /**
     * One thread keeps requests in order, so a refresh and a loadMore never run at once and
     * results arrive in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /** The last product page shown, 0 before the first. */
    private int page;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        // The home view is a fragment: its resources hold the API base URL.
        baseUrl = ((Fragment) view).getString(R.string.api_base_url);
        view.setPresenter(this);
    }

    @Override
    public void refresh(final boolean isRefresh) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Fetches the sections and then the first product page on the worker; either
                // result is null on failure.
                RealResponse<HomeRegularMixedBean> home = get("home", HOME_TYPE);
                final HomeRegularMixedBean sections = home != null && home.success() ? home.result : null;
                final ArrayList<ProductDetaisBean> products = loadPage(1);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (sections != null) {
                            showSections(sections);
                        }
                        if (products != null) {
                            // A successful refresh resets paging, so the next loadMore asks for
                            // page 2.
                            page = 1;
                            view.showProducts(products, !isRefresh);
                        }
                        // Reports the refresh as failed if either request failed, even though the
                        // part that loaded was still shown.
                        view.finishRefresh(sections != null && products != null);
                    }
                });
            }
        });
    }

    private void showSections(HomeRegularMixedBean sections) {
        // Each section is shown only when present, so a missing key leaves that section as it was.
        if (sections.getHotTag() != null) {
            view.showHotTags(sections.getHotTag());
        }
        if (sections.getLunbo_img() != null) {
            view.showBanners(sections.getLunbo_img());
        }
        if (sections.getFlashSale() != null) {
            view.showFlashSale(sections.getFlashSale());
        }
        if (sections.getCorner() != null) {
            view.showCorners(sections.getCorner());
        }
        if (sections.getComments() != null) {
            view.showComments(sections.getComments());
        }
    }

    @Override
    public void loadMore(final boolean isRefresh) {
        // next is fixed when loadMore is called, not when the request runs. Two quick calls after
        // page 2 therefore both ask for page 3.
        final int next = page + 1;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ProductDetaisBean> products = loadPage(next);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Three outcomes: null is a network or server error, an empty list means
                        // past the last page, and anything else is shown and advances page.
                        if (products == null) {
                            view.loadMoreFail();
                        } else if (products.isEmpty()) {
                            view.loadMoreEnd();
                        } else {
                            page = next;
                            view.showProducts(products, !isRefresh);
                            view.loadMoreComplete();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        // Interrupts a running request and drops queued ones. Clearing the view makes post ignore
        // any result that is already on its way.
        executor.shutdownNow();
        view = null;
    }

    /** The products of a page, empty past the end, null on an error. */
    private ArrayList<ProductDetaisBean> loadPage(int page) {
        // e.g. page 2 requests baseUrl + "products?page=2", so baseUrl must end with the separator
        // the path needs.
        RealResponse<ProductBean> response = get("products?page=" + page, PRODUCTS_TYPE);
        if (response == null || !response.success() || response.result == null) {
            return null;
        }
        ArrayList<ProductDetaisBean> list = response.result.getGood_list();
        // A missing good_list counts as an empty page, that is the end of the list, not as an
        // error.
        return list == null ? new ArrayList<ProductDetaisBean>() : list;
    }

    private <T> T get(String path, Type type) {
        HttpURLConnection connection = null;
        try {
            // Waits 5 s to connect and 10 s to read. A timeout surfaces as an IOException and so
            // as null.
            connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // An HTTP error status makes getInputStream throw, so error bodies never reach
                // Gson.
                return gson.fromJson(reader, type);
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.warn(TAG, "GET " + path + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Runs on the main thread unless the view was destroyed meanwhile. */
    private void post(final Runnable showing) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery time, so results that land after destroy
                // are dropped.
                if (view != null) {
                    showing.run();
                }
            }
        });
    }
}
