/*
 * Shows the home screen as one scrolling product grid whose top sections (hot tags, banner, quick
 * links, flash sale, corner tiles, comments and the product tag bar) are header views of the
 * product adapter. setupViews builds every header first and then starts a refresh, which goes to
 * the presenter; the presenter answers through the show* callbacks, and each one fills the header
 * views or the product list built earlier. Paging works the same way: the adapter asks the
 * presenter for more, and the presenter reports back through the loadMore* methods. A scroll
 * offset shared by the scroll listener and the quick-start link decides when the pinned tag bar
 * shows. A one-second timer drives the flash-sale countdown and is cancelled on destroy.
 */
package com.qihoo360.bang.youpin.mvp.home;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.api.ImageLoader;
import com.qihoo360.bang.youpin.bean.home.banner.BannerDetails;
import com.qihoo360.bang.youpin.bean.home.comment.CommentDetails;
import com.qihoo360.bang.youpin.bean.home.comment.CommentsBean;
import com.qihoo360.bang.youpin.bean.home.corner.CornerBean;
import com.qihoo360.bang.youpin.bean.home.flashsale.FlashGoodBean;
import com.qihoo360.bang.youpin.bean.home.flashsale.FlashGoodDetails;
import com.qihoo360.bang.youpin.bean.home.flashsale.FlashSaleBean;
import com.qihoo360.bang.youpin.bean.home.hottag.HotTagBean;
import com.qihoo360.bang.youpin.bean.home.product.ProductDetaisBean;
import com.qihoo360.bang.youpin.mvp.home.HomeContract.HomePresenter;
import com.qihoo360.bang.youpin.mvp.home.HomeContract.HomeView;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;
import com.qihoo360.bang.youpin.ui.fragment.base.BaseFragment;
import com.qihoo360.bang.youpin.widget.DotIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeView {
    private static final String TAG = "HomeFragment";
    /**
     * Assigned only through setPresenter; every refresh, load-more and destroy call goes through
     * it.
     */
    private HomePresenter presenter;
    @BindView(R.id.rv_bottom)
    RecyclerView mRecyclerView;
    private HomeAdapter productAdapter;
    /**
     * Backing list shared with productAdapter, so showProducts edits it in place and then notifies
     * the adapter.
     */
    private ArrayList<ProductDetaisBean> products;

    @BindView(R.id.ll_product_container_pinned)
    LinearLayout mLlProductPinned;

    @BindView(R.id.iv_bar_left)
    View mBarLeftView;

    @BindView(R.id.iv_bar_right)
    View mBarRightView;

    @BindView(R.id.home_easy_refresh_layout)
    EasyRefreshLayout mEasyRefreshLayout;

    /**
     * recycler view的偏移量
     */
    private int scrollOffset;

    /**
     * hot tag的view
     */
    private View hotTagView;

    private AutoScrollViewPager bannerPager;

    private ArrayList<BannerDetails> banners;
    private BannerAdapter bannerAdapter;
    private View bannerView;

    /**
     * banner的指示器
     */
    private DotIndicator bannerIndicator;


    private View flashSaleView;
    private Timer countdownTimer;
    private View cornerView;


    private View commentsView;
    private ArrayList<CommentDetails> comments;
    private AutoScrollViewPager commentsPager;
    private CommentAdapter commentsAdapter;
    private DotIndicator commentsIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_fragment_home;
    }

    /**
     * The order matters: setupProductList must run before the header setups because they add
     * headers to productAdapter, and each addHeaderView call appends, so the headers appear in
     * call order. startRefresh comes last so that every view the presenter callbacks touch already
     * exists.
     */
    @Override
    protected void setupViews() {
        // The instance is not stored here; the presenter field is only assigned through
        // setPresenter.
        new HomePresenterImpl(this);

        setupBarButtons();

        setupRefresh();

        setupPinnedTags();

        setupProductList();

        setupHotTags();

        setupBanner();

        setupQuickStart();

        setupFlashSale();

        setupCorner();

        setupComments();

        setupProductHeader();

        startRefresh();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        // Stops the countdown so its task no longer posts updates once the fragment is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(HomePresenter persenter) {
        presenter = persenter;
    }

    @Override
    public void showHotTags(ArrayList<HotTagBean> hotTagBeans) {
        LinearLayout hotContainer = hotTagView.findViewById(R.id.ll_container_hot);
        hotContainer.removeAllViews();
        for (HotTagBean hotTagBean : hotTagBeans) {
            addHotTagView(hotTagBean, hotContainer);
        }
    }

    @Override
    public void showBanners(ArrayList<BannerDetails> bannerDetails) {
        banners.clear();
        banners.addAll(bannerDetails);
        bannerAdapter.notifyDataSetChanged();
        bannerIndicator.setCount(banners.size());
        bannerPager.startAutoScroll(1000);
    }

    /**
     * Inflates with the container only for its layout params, without attaching, so it can add the
     * view itself. With a null container the tag view is returned unattached.
     */
    private TextView addHotTagView(@NonNull final HotTagBean hotTagBean, @Nullable ViewGroup container) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.home_hot_tag_item, container, false);
        textView.setText(hotTagBean.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link_href = hotTagBean.getLink_href();
                WebActivity.show(getActivity(), link_href);
            }
        });
        if (container != null) {
            container.addView(textView);
        }
        return textView;
    }

    @Override
    public void showFlashSale(FlashSaleBean flashSaleBean) {
        startCountdown();
        LinearLayout llContainer = flashSaleView.findViewById(R.id.ll_container_flash_sale);
        llContainer.removeAllViews();
        FlashGoodBean flash_goods = flashSaleBean.getFlash_goods();
        ArrayList<FlashGoodDetails> flash_list = flash_goods.getFlash_list();
        for (int i = 0; i < flash_list.size(); i++) {
            FlashGoodDetails flashGoodDetails = flash_list.get(i);
            addFlashItem(flashGoodDetails, i, llContainer);
        }
    }

    /**
     * Cancels any earlier timer first so repeated calls never stack several tasks writing the same
     * labels.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // A daemon timer that runs the task at once and then every 1000 ms on its own thread.
        countdownTimer = new Timer(true);
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null && flashSaleView != null) {
                    // TextViews may only be changed on the UI thread, so each tick posts its work
                    // to the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView tvHour = flashSaleView.findViewById(R.id.tv_hour);
                            TextView tvMinute = flashSaleView.findViewById(R.id.tv_minute);
                            TextView tvSecond = flashSaleView.findViewById(R.id.tv_second);
                            Calendar calendar = Calendar.getInstance();
                            // Computes 23 minus the hour, 59 minus the minute and 59 minus the
                            // second; at 10:30:15 the labels read 13, 29 and 44.
                            int hour = 24 - calendar.get(Calendar.HOUR_OF_DAY)-1;
                            int minute = 60 - calendar.get(Calendar.MINUTE)-1;
                            int second = 60 - calendar.get(Calendar.SECOND)-1;
                            String resultHour = "";
                            String resultMinute = "";
                            String resultSecond = "";
                            // A one-digit value gets a leading zero, so 7 becomes "07"; two-digit
                            // values are used as they are.
                            if (String.valueOf(hour).length() == 1) {
                                resultHour = "0" + hour;
                            } else {
                                resultHour = "" + hour;
                            }
                            if (String.valueOf(minute).length() == 1) {
                                resultMinute = "0" + minute;
                            } else {
                                resultMinute = "" + minute;
                            }
                            if (String.valueOf(second).length() == 1) {
                                resultSecond = "0" + second;
                            } else {
                                resultSecond = "" + second;
                            }
                            tvHour.setText(resultHour);
                            tvMinute.setText(resultMinute);
                            tvSecond.setText(resultSecond);
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    private View addFlashItem(@NonNull final FlashGoodDetails flashGoodDetails, int index, @Nullable LinearLayout container) {
        View itemContainer = getLayoutInflater().inflate(R.layout.home_flash_sale_item, container, false);

        ImageView imageView = itemContainer.findViewById(R.id.iv_image);
        ImageLoader.with(this).load(flashGoodDetails.getThum_img().getOld()).into(imageView);

        ImageView ivTag = itemContainer.findViewById(R.id.iv_image_tag);
        // Indexes 0, 3, 6 and so on get the first tag image; every other index gets the second
        // one.
        int tagIndex = index % 3;
        if (tagIndex == 0) {
            ivTag.setImageResource(R.drawable.ic_home_flash_scale_tag_1);
        } else {
            ivTag.setImageResource(R.drawable.ic_home_falsh_scale_tag_23);
        }

        TextView tvDes = itemContainer.findViewById(R.id.tv_des);
        tvDes.setText(flashGoodDetails.getModel_attr_name());

        TextView tvPercent = itemContainer.findViewById(R.id.tv_percent);
        ProgressBar pbPercent = itemContainer.findViewById(R.id.pb_percent);
        // The cast drops the fraction, so 37.9 shows as 37; in the format string %% gives a
        // literal percent sign.
        int percent = (int) flashGoodDetails.getFlash_percent();
        pbPercent.setProgress(percent);
        tvPercent.setText(String.format(Locale.CHINA, "已售%d%%", percent));

        TextView tvFlashPrice = itemContainer.findViewById(R.id.tv_flash_price);
        tvFlashPrice.setText(flashGoodDetails.getFlash_price());

        TextView tvPrice = itemContainer.findViewById(R.id.tv_price);
        // The strike-through flag is ORed into the current paint flags so the other flags are
        // kept.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The cast to int drops any fractional part of the price before the yuan sign is put in
        // front.
        tvPrice.setText("￥" + (int) flashGoodDetails.getPrice());

        final long product_id = flashGoodDetails.getProduct_id();
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.showProductDetails(getActivity(), String.valueOf(product_id));
            }
        });

        if (container != null) {
            container.addView(itemContainer);
        }

        return itemContainer;
    }

    @Override
    public void showCorners(final ArrayList<CornerBean> cornerBeans) {

        CornerBean topBean = cornerBeans.get(0);
        CornerBean leftBean = cornerBeans.get(1);
        CornerBean rightBean = cornerBeans.get(2);

        ImageView ivTop = cornerView.findViewById(R.id.iv_corner_top);
        ImageLoader.with(this).load(topBean.getImg()).into(ivTop);

        ImageView ivLeft = cornerView.findViewById(R.id.iv_corner_left);
        ImageLoader.with(this).load(leftBean.getImg()).into(ivLeft);

        ImageView ivRight = cornerView.findViewById(R.id.iv_corner_right);
        ImageLoader.with(this).load(rightBean.getImg()).into(ivRight);

        TextView tvTop = cornerView.findViewById(R.id.tv_corner_top);
        String strTop = topBean.getMiaoshu();
        // Text between the first '{' and first '}' is shown larger and in yellow. For "ab{12}c",
        // start is 2 and end is 5; stripping the braces gives "ab12c", and the span from 2 to 4
        // covers "12", because removing '{' moves that text one place left.
        if (strTop.contains("{") && strTop.contains("}") && strTop.length() >= 3) {
            int startIndex = strTop.indexOf('{');
            int endIndex = strTop.indexOf('}');
            strTop = strTop.replace("{", "");
            strTop = strTop.replace("}", "");
            SpannableString spannableString = new SpannableString(strTop);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.YELLOW);
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
            spannableString.setSpan(relativeSizeSpan, startIndex, endIndex - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTop.setText(spannableString);
        } else {
            tvTop.setText(strTop);
        }

        TextView tvLeft = cornerView.findViewById(R.id.tv_corner_left);
        tvLeft.setText(leftBean.getMiaoshu());

        TextView tvRight = cornerView.findViewById(R.id.tv_corner_right);
        tvRight.setText(rightBean.getMiaoshu());

        // The array order matches the cornerBeans indexes, so each image opens the link of its own
        // entry, read when it is clicked.
        View[] views = new View[]{ivTop, ivLeft, ivRight};
        for (int i = 0; i < views.length; i++) {
            final int finalI = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = cornerBeans.get(finalI).getLink();
                    WebActivity.show(getActivity(), link);
                }
            });
        }
    }

    @Override
    public void showComments(CommentsBean commentsBean) {
        comments.clear();
        comments.addAll(commentsBean.getList());
        commentsAdapter.notifyDataSetChanged();
        commentsPager.requestLayout();
        commentsIndicator.setVisibility(View.VISIBLE);
        commentsIndicator.setCount(comments.size());
        commentsPager.startAutoScroll();
    }

    @Override
    public void showProducts(ArrayList<ProductDetaisBean> productDetaisBeans, boolean appendData) {
        // A refresh replaces the list, while an append keeps the existing products.
        if (!appendData) {
            products.clear();
        }
        int startSize = products.size();
        products.addAll(productDetaisBeans);
        // When the list was empty, a full notify is used; otherwise only the appended range
        // after the header and the old items is notified as inserted.
        if (startSize == 0) {
            productAdapter.notifyDataSetChanged();
        } else {
            // Adapter positions count the headers before the products. With 7 headers, 10 old and
            // 10 new products, the insert starts at 17 and covers 10 items.
            productAdapter.notifyItemRangeInserted(startSize + productAdapter.getHeaderLayoutCount(), productDetaisBeans.size());
        }

    }

    @Override
    public void loadMoreComplete() {
        if (productAdapter != null) {
            productAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        if (productAdapter != null) {
            productAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        if (productAdapter != null) {
            productAdapter.loadMoreEnd();
        }
    }

    @Override
    public void startRefresh() {
        // autoRefresh fires the onRefreshing event registered in setupRefresh, which asks the
        // presenter to refresh; the guard avoids starting a second refresh while one is running.
        if (!mEasyRefreshLayout.isRefreshing()) {
            mEasyRefreshLayout.autoRefresh(0L);
        }
    }

    @Override
    public void finishRefresh(boolean result) {
        if (!result) {
            Toast.makeText(getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
        }
        mEasyRefreshLayout.refreshComplete();
    }

    private void setupBarButtons() {
        mBarLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=1";
                WebActivity.show(getActivity(), url);
            }
        });


        mBarRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is inflated again on every tap. All of its children share one listener
                // that chooses a link by the clicked view's id.
                ViewGroup menuContainer = (ViewGroup) View.inflate(getActivity(), R.layout.home_bar_more, null);
                int childCount = menuContainer.getChildCount();
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = null;
                        switch (v.getId()) {
                            case R.id.shangmenweixiu:
                                url = "http://m.shop.example/ziying";
                                break;
                            case R.id.yijiuhuanxin:
                                url = "http://shop.example/m/hxcombo";
                                break;
                            case R.id.shoujishengji:
                                url = "http://shop.example/store/shengji";
                                break;
                            case R.id.shoujihuishou:
                                url = "http://shop.example/m/hs";
                                break;
                            case R.id.qiyecaigou:
                                url = "http://shop.example/store/qiye";
                                break;
                            default:
                                break;
                        }
                        WebActivity.show(getActivity(), url);
                    }
                };
                for (int i = 0; i < childCount; i++) {
                    View childAt = menuContainer.getChildAt(i);
                    childAt.setOnClickListener(listener);
                }
                PopupWindow popupWindow = new PopupWindow(menuContainer);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set so that setOutsideTouchable can dismiss the popup
                // on an outside tap; a transparent ColorDrawable keeps it invisible.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Opens the menu directly below the right bar button with no offset.
                popupWindow.showAsDropDown(mBarRightView, 0, 0, Gravity.NO_GRAVITY);
            }
        });
    }

    private void setupRefresh() {
        // Turns off the layout's own load-more; paging comes from the adapter's load-more listener
        // set in setupProductList.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                if (presenter != null) {
                    presenter.refresh(true);
                }
            }
        });
    }

    private void setupPinnedTags() {
        // Each tag's child index is appended to the search link. setupProductHeader uses the same
        // mapping, so the pinned bar and the in-list bar open the same pages.
        int childCount = mLlProductPinned.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mLlProductPinned.getChildAt(i);
            final int finalI = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "http://m.shop.example/store/search#_index=" + finalI;
                    WebActivity.show(getActivity(), url);
                }
            });
        }
    }

    private void setupProductList() {
        products = new ArrayList<>();
        productAdapter = new HomeAdapter(R.layout.home_product_item, products);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into products.
                ProductDetaisBean productDetaisBean = products.get(position);
                WebActivity.showProductDetails(getActivity(), productDetaisBean.getProduct_id());
            }
        });
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fired when the adapter nears the end of the list; the presenter answers with
                // showProducts and one of the loadMore* callbacks.
                presenter.loadMore(false);
            }
        });

        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int dp8px = getResources().getDimensionPixelSize(R.dimen.dp_8);
        ProductDecoration productDecoration = new ProductDecoration(dp8px, Color.parseColor("#666666"));
        mRecyclerView.addItemDecoration(productDecoration);

        // Show the pinned tag bar once the in-list tag bar has scrolled past the top
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sum of dy stands in for the absolute scroll position, because RecyclerView
                // reports only deltas.
                scrollOffset += dy;
                LinearLayout headerLayout = productAdapter.getHeaderLayout();
                View header = headerLayout.findViewById(R.id.ll_container_products_header);
                View view = headerLayout.findViewById(R.id.ll_product_tags_container);
                if (view != null && header != null) {
                    // The tag bar's top inside the product header plus the header's top inside the
                    // header layout gives its offset from the start of the list. For example, 1200
                    // + 40 shows the pinned bar once scrollOffset reaches 1240.
                    int viewTop = view.getTop() + header.getTop();
                    if (scrollOffset >= viewTop) {
                        mLlProductPinned.setVisibility(View.VISIBLE);
                    } else {
                        mLlProductPinned.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Binding comes before disableLoadMoreIfNotFullPage, which needs the bound RecyclerView to
        // decide whether the first page fills the screen.
        productAdapter.bindToRecyclerView(mRecyclerView);
        productAdapter.disableLoadMoreIfNotFullPage();
        // More items are requested when the list comes within 4 items of its end.
        productAdapter.setPreLoadNumber(4);
        productAdapter.openLoadAnimation();
        // With false, the load animation plays every time an item scrolls into view, not only the
        // first time.
        productAdapter.isFirstOnly(false);
    }

    private void setupHotTags() {
        hotTagView = View.inflate(getActivity(), R.layout.home_hot_tag, null);
        productAdapter.addHeaderView(hotTagView);
    }

    private void setupBanner() {
        bannerView = View.inflate(getActivity(), R.layout.home_banner, null);
        bannerIndicator = bannerView.findViewById(R.id.indicator);
        bannerPager = bannerView.findViewById(R.id.vp_banner);
        bannerPager.setInterval(3500);
        bannerPager.setScrollDurationFactor(3.3);
        banners = new ArrayList<>();
        bannerAdapter = new BannerAdapter(banners);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerIndicator != null) {
                    // Maps the pager position into the range of the banner list; with 3 banners,
                    // position 7 selects dot 1.
                    int realPosition = position % banners.size();
                    bannerIndicator.selectPosition(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        productAdapter.addHeaderView(bannerView);
    }


    private void setupQuickStart() {
        View quickStart = View.inflate(getActivity(), R.layout.home_quick_start, null);
        quickStart.findViewById(R.id.rl_quick_start_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = productAdapter.getHeaderLayout().findViewById(R.id.ll_container_products_header);
                if (view != null) {
                    int viewTop = view.getTop();
                    // Scrolls by the gap between the product header's top and the current offset,
                    // which brings the product header to the top of the list.
                    mRecyclerView.smoothScrollBy(0, viewTop - scrollOffset);
                }
            }
        });

        LinearLayout quickStartContaier = quickStart.findViewById(R.id.ll_container_quick_start);
        for (int i = 0; i < quickStartContaier.getChildCount(); i++) {
            View child = quickStartContaier.getChildAt(i);
            // A child whose tag is a String opens that string as a link; children with any other
            // tag get no listener.
            final Object tag = child.getTag();
            if (tag instanceof String) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.show(getActivity(), (String) tag);
                    }
                });
            }
        }

        ImageView ivBottom = quickStart.findViewById(R.id.iv_quick_start_bottom);
        ImageLoader.with(this).load(R.drawable.ic_home_quick_start_bottom).into(ivBottom);
        productAdapter.addHeaderView(quickStart);
    }

    private void setupFlashSale() {
        flashSaleView = View.inflate(getActivity(), R.layout.home_flash_sale, null);
        productAdapter.addHeaderView(flashSaleView);
    }

    private void setupCorner() {
        cornerView = View.inflate(getActivity(), R.layout.home_corner, null);
        productAdapter.addHeaderView(cornerView);
    }

    private void setupComments() {
        commentsView = View.inflate(getActivity(), R.layout.home_comments, null);
        commentsIndicator = commentsView.findViewById(R.id.commens_indicator);
        commentsPager = commentsView.findViewById(R.id.vp_comments);
        commentsPager.setInterval(3500);
        commentsPager.setScrollDurationFactor(3.3);

        commentsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (commentsIndicator != null && commentsIndicator.getVisibility() == View.VISIBLE) {
                    // Same mapping as the banner: the pager position modulo the comment count
                    // gives the dot to select.
                    int realPosition = position % comments.size();
                    commentsIndicator.selectPosition(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The list and adapter are created after the listener is registered, but before the pager
        // gets its adapter or any page is selected.
        comments = new ArrayList<>();
        commentsAdapter = new CommentAdapter(comments);
        commentsPager.setAdapter(commentsAdapter);
        productAdapter.addHeaderView(commentsView);
    }

    private void setupProductHeader() {
        View productHeader = View.inflate(getActivity(), R.layout.home_product_header, null);
        // This is the tag bar whose position the scroll listener checks to toggle the pinned copy.
        ViewGroup container = productHeader.findViewById(R.id.ll_product_tags_container);
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = container.getChildAt(i);
            final int finalI = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "http://m.shop.example/store/search#_index=" + finalI;
                    WebActivity.show(getActivity(), url);
                }
            });
        }
        productAdapter.addHeaderView(productHeader);
    }
}
