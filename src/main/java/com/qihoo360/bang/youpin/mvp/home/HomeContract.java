/*
 * Fixes the contract between the home screen and its loader. The view receives each section
 * through its own show call, plus calls for load-more and refresh state. The presenter exposes
 * refresh, loadMore and destroy, and it registers itself with the view through setPresenter.
 */
package com.qihoo360.bang.youpin.mvp.home;

import com.qihoo360.bang.youpin.bean.home.banner.BannerDetails;
import com.qihoo360.bang.youpin.bean.home.comment.CommentsBean;
import com.qihoo360.bang.youpin.bean.home.corner.CornerBean;
import com.qihoo360.bang.youpin.bean.home.flashsale.FlashSaleBean;
import com.qihoo360.bang.youpin.bean.home.hottag.HotTagBean;
import com.qihoo360.bang.youpin.bean.home.product.ProductDetaisBean;

import java.util.ArrayList;

public interface HomeContract {

    interface HomeView {
        void setPresenter(HomePresenter presenter);

        void showHotTags(ArrayList<HotTagBean> hotTagBeans);

        void showBanners(ArrayList<BannerDetails> bannerDetails);

        void showFlashSale(FlashSaleBean flashSaleBean);

        void showCorners(ArrayList<CornerBean> cornerBeans);

        void showComments(CommentsBean commentsBean);

        /**
         * appendData says whether products join those already shown; the presenter passes the
         * inverse of isRefresh.
         */
        void showProducts(ArrayList<ProductDetaisBean> productDetaisBeans, boolean appendData);

        void loadMoreComplete();

        void loadMoreFail();

        void loadMoreEnd();

        void startRefresh();

        /**
         * result is true only when both the sections and the first product page loaded.
         */
        void finishRefresh(boolean result);
    }

    interface HomePresenter {
        /** @param isRefresh true: the products start again from the first page */
        void refresh(boolean isRefresh);

        /** @param isRefresh false: the next page is appended */
        void loadMore(boolean isRefresh);

        void destroy();
    }
}
