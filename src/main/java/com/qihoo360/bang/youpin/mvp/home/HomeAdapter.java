/*
 * Binds product entries to list rows through BaseQuickAdapter. The library calls convert for each
 * row, which casts the item to ProductDetaisBean and passes it to bindProduct. bindProduct fills
 * in the name, an enlarged price, an optional struck-through original price, a discount badge that
 * depends on that original price, and a picture. Row views are reused, so every optional view is
 * shown or hidden again on each bind.
 */
package com.qihoo360.bang.youpin.mvp.home;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.api.ImageLoader;
import com.qihoo360.bang.youpin.bean.home.product.ProductDetaisBean;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item in the data list must be a ProductDetaisBean, or this cast throws
        // ClassCastException.
        bindProduct(holder, (ProductDetaisBean) item);
    }

    public HomeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindProduct(BaseViewHolder helper, ProductDetaisBean item) {
        // 商品名称
        helper.setText(R.id.tv_product_name, item.getProduct_name());
        // 商品价格
        String price = "\uffe5" + item.getPrice();
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        SpannableString spanPrice = new SpannableString(price);
        // The span starts at index 1 to skip the currency sign, so only the amount is scaled 1.5
        // times. For a price of 99 the text is ￥99 and the span covers 1 to 3.
        spanPrice.setSpan(relativeSizeSpan, 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spanPrice);
        // 商品原价（划线显示）
        String com_price = item.getCom_price();
        TextView tv_com_price = helper.getView(R.id.tv_com_price);
        if (!TextUtils.isEmpty(com_price)) {
            tv_com_price.setVisibility(View.VISIBLE);
            com_price = "\uffe5" + com_price;
            // OR-ing keeps the paint's existing flags and adds strikethrough.
            tv_com_price.getPaint().setFlags(tv_com_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_com_price.setText(com_price);
        } else {
            tv_com_price.setVisibility(View.GONE);
        }
        // 折扣
        String discount = item.getDiscount();
        View rl_discount = helper.getView(R.id.rl_discount);
        // By now com_price may carry the sign, but that never changes whether it is empty. The
        // badge therefore shows only when both raw values are non-empty.
        if (!TextUtils.isEmpty(discount) && !TextUtils.isEmpty(com_price)) {
            rl_discount.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discount, discount + "折");
        } else {
            rl_discount.setVisibility(View.GONE);
        }

        // 商品图片
        String image = item.getThum_img().getBig();
        // A null image clears the view to the placeholder, so a recycled row drops the previous picture.
        if (image != null) {
            ImageLoader.with(helper.itemView).load(image).placeholder(R.drawable.ic_placeholder).into((ImageView) helper.getView(R.id.iv_image));
        } else {
            ImageView iv_image = helper.getView(R.id.iv_image);
            ImageLoader.with(helper.itemView).clear(iv_image);
            iv_image.setImageResource(R.drawable.ic_placeholder);
        }
    }
}
