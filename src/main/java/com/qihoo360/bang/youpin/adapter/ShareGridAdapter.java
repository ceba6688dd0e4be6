/*
 * Shows share targets in a RecyclerView, one icon and label per ShareItem from the list passed to
 * the constructor. Creating a holder inflates item_share_ui and binds its views with ButterKnife.
 * Binding a position sets the image, the name and a view tag holding the item's SHARE_MEDIA value.
 * Clicks on any item view go to one adapter-wide ItemClickListener, which receives only the
 * clicked View and must read the tag to learn which target was chosen. ShareItem's static
 * factories build the six preset entries from ShareConstants.
 */
package com.qihoo360.bang.youpin.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qihoo360.bang.youpin.R;
import com.qihoo360.bang.youpin.api.share.ShareConstants;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class ShareGridAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied, so changes to the caller's list show up only after a notify
     * call.
     */
    private ArrayList<ShareItem> items;

    public ShareGridAdapter(ArrayList<ShareItem> datas){
        this.items = datas;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createHolder only ever returns ShareGlidViewHolder.
    bindHolder((ShareGlidViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but bindHolder would still fail on a null list if a bind
        // ever happened.
        return items==null ? 0 :items.size();
    }

    public ShareGlidViewHolder createHolder(ViewGroup parent,int viewType ){

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_ui, parent, false);
        return  new ShareGlidViewHolder(v);
    }

    public  void  bindHolder(ShareGlidViewHolder holder, int position){
        ShareItem item = items.get(position);
        // The SHARE_MEDIA value stored here is what a click listener reads back from the View it
        // receives.
        holder.itemView.setTag(item.getTag());
        holder.mIvImg.setImageResource(item.getPicId());
        holder.mTvDes.setText(item.getName());

    }
    /**
     * Not static, so the click handler can read the adapter's current itemClickListener.
     */
    class ShareGlidViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_des)
        TextView mTvDes;


        public ShareGlidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the holders exist still
                    // receives clicks; with none set, clicks do nothing.
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(v);

                    }

                }
            });
        }
    }

    public interface ItemClickListener{
        public void onItemClick(View v);

    }


    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }




    /**
     * Static, so presets can be built without an adapter instance.
     */
    public static class ShareItem{
        public ShareItem(String name, SHARE_MEDIA tag, @DrawableRes int picId) {
            this.name = name;
            this.tag = tag;
            this.picId = picId;
        }

        private String name;
        private SHARE_MEDIA tag;
        @DrawableRes
        private int picId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public SHARE_MEDIA getTag() {
            return tag;
        }

        public void setTag(SHARE_MEDIA tag) {
            this.tag = tag;
        }

        public int getPicId() {
            return picId;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        /**
         * Each call returns a new instance, so changing one preset through its setters does not
         * affect the others.
         */
        public static ShareItem createWechatPreset(){
            return  new ShareItem(ShareConstants.Names.WECHAT, ShareConstants.Tags.WECHAT,ShareConstants.Icons.WECHAT);
        }
        public static ShareItem createMomentsPreset(){
            return  new ShareItem(ShareConstants.Names.MOMENTS, ShareConstants.Tags.MOMENTS,ShareConstants.Icons.MOMENTS);
        }
        public static ShareItem createQQPreset(){
            return  new ShareItem(ShareConstants.Names.QQ, ShareConstants.Tags.QQ,ShareConstants.Icons.QQ);
        }
        public static ShareItem createQZonePreset(){
            return  new ShareItem(ShareConstants.Names.QZONE, ShareConstants.Tags.QZONE,ShareConstants.Icons.QZONE);
        }
        public static ShareItem createWeiboPreset(){
            return  new ShareItem(ShareConstants.Names.WEIBO, ShareConstants.Tags.WEIBO,ShareConstants.Icons.WEIBO);
        }
        public static ShareItem createCopyLinkPreset(){
            return  new ShareItem(ShareConstants.Names.COPY_LINK, ShareConstants.Tags.COPY_LINK,ShareConstants.Icons.COPY_LINK);
        }
    }
}
