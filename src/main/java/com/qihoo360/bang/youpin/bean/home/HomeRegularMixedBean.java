/*
 * Gathers the home-page sections into one object: hot tags, latest comments, corner items, flash
 * sale and lunbo_img. The getters and setters only store and return references, with no defaults.
 * Any section missing from the source stays null, so each getter's result must be checked before
 * use.
 */
package com.qihoo360.bang.youpin.bean.home;

import com.qihoo360.bang.youpin.bean.home.banner.BannerDetails;
import com.qihoo360.bang.youpin.bean.home.comment.CommentsBean;
import com.qihoo360.bang.youpin.bean.home.corner.CornerBean;
import com.qihoo360.bang.youpin.bean.home.flashsale.FlashSaleBean;
import com.qihoo360.bang.youpin.bean.home.hottag.HotTagBean;

import java.util.ArrayList;

public class HomeRegularMixedBean {

    ///1.热门标签
    private ArrayList<HotTagBean> hotTag;
    ///2.最新评论
    private CommentsBean comments;
    ///3.角标
    private ArrayList<CornerBean> corner;
    ///4.限时抢购
    private FlashSaleBean flashSale; 
    
    /**
     * Like the other fields, this has no initializer and stays null until set. The getter returns
     * the stored list itself, so a caller's changes to it show up here too.
     */
    private ArrayList<BannerDetails> lunbo_img;

    public ArrayList<BannerDetails> getLunbo_img() {
        return lunbo_img;
    }
    
    public void setLunbo_img(ArrayList<BannerDetails> lunbo_img) {
        this.lunbo_img = lunbo_img;
    }

    public ArrayList<HotTagBean> getHotTag() {
        return hotTag;
    }

    public void setHotTag(ArrayList<HotTagBean> hotTag) {
        this.hotTag = hotTag;
    }

    public CommentsBean getComments() {
        return comments;
    }

    public void setComments(CommentsBean comments) {
        this.comments = comments;
    }

    public ArrayList<CornerBean> getCorner() {
        return corner;
    }

    public void setCorner(ArrayList<CornerBean> corner) {
        this.corner = corner;
    }

    public FlashSaleBean getFlashSale() {
        return flashSale;
    }

    public void setFlashSale(FlashSaleBean flashSale) {
        this.flashSale = flashSale;
    }

    /**
     * Each nested bean and list is printed through its own toString, and a section that was never
     * set prints as "null".
     */
    @Override
    public String toString() {
        return "HomeRegularMixedBean{" +
                "hotTag=" + hotTag +
                ", comments=" + comments +
                ", corner=" + corner +
                ", flashSale=" + flashSale +
                ", lunbo_img=" + lunbo_img +
                '}';
    }
}
