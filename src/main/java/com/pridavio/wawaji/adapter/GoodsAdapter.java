/*
 * Fills the rows of the goods list. getView inflates a row or reuses a recycled one, keeps its
 * views in a ViewHolder on the row's tag, and writes one GoodsEntity.RespdataBean's image, title,
 * points and price into it. The add button forwards clicks to the cartanimation callback
 * registered through setOnAddNum. The image opens the hosting GoodsActivity's Transferee viewer
 * using that activity's shared config. The stock value from getGnum decides whether the row shows
 * the sold-out marker and whether the add button is enabled, and Glide requests for this context
 * stay paused while the viewer is open.
 */
package com.pridavio.wawaji.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.activity.GoodsActivity;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.GoodsEntity;
import com.hitomi.tilibrary.transfer.Transferee;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */
public class GoodsAdapter extends BaseObjectListAdapter {
    /**
     * Receives add-button clicks. It is set through setOnAddNum, which must happen before any
     * row's add button is tapped.
     */
    private cartanimation animation;
    /**
     * Hosting activity that supplies the Transferee viewer and the config object it is applied
     * with.
     */
    private GoodsActivity activity;

    private Bitmap bitmapimg;
    private List<Bitmap> listimg = new ArrayList<Bitmap>();
    private List<String> sourceImageList;
    /**
     * Shared by every image click: it is cleared and refilled with the tapped row's ImageView, so
     * the viewer gets exactly one origin view.
     */
    private List<ImageView> originImgList;

    public GoodsAdapter(Context context, List<Object> listData, GoodsActivity activity) {
        super(context, listData);
        this.activity = activity;
        sourceImageList = new ArrayList<>();
        originImgList = new ArrayList<>();
    }

    @Override
    public void setmDatas(List<? extends Object> mDatas) {
        super.setmDatas(mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle. A new row is inflated, given a
        // fresh holder as its tag, and scaled with AutoUtils once. Recycled rows come back with
        // their holder already on the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items in the base list must be GoodsEntity.RespdataBean, or this cast fails.
        final GoodsEntity.RespdataBean item = (GoodsEntity.RespdataBean) getItem(position);

        // The default store image shows while loading and when loading fails. dontAnimate turns
        // off Glide's transition animation.
        Glide.with(mContext)
                .load(item.getImgurl())
                .placeholder(R.mipmap.store_img_moren)
                .dontAnimate()
                .error(R.mipmap.store_img_moren)
                .into(holder.goodsItemImg);
        holder.goodsItemName.setText(item.getTitle());
        holder.goodsItemIntegral.setText(item.getJifen());
        holder.goodsItemCurrency.setText(item.getMoney());


        // A new listener is set on every bind, replacing the previous item's listener, so clicks
        // report this row's position.
        holder.goodsItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                if (holder.goodsItemImg != null) {
                    // The bitmap argument is always null here; the callback gets only the clicked
                    // button and the position.
                    animation.onAddNum(null, v, position);
                }

            }
        });
        holder.goodsItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer opens on the tapped thumbnail alone: index 0 of a one-element origin
                // list, with source images taken from getImgurljson.
                originImgList.clear();
                originImgList.add(holder.goodsItemImg);

                sourceImageList.clear();
                sourceImageList.add(item.getImgurl());
                activity.getConfig().setSourceImageList(item.getImgurljson());
                activity.getConfig().setNowThumbnailIndex(0);
                activity.getConfig().setOriginImageList(originImgList);

                // apply loads the activity's config into the viewer before show opens it. The
                // listener pauses Glide loading for the list while the viewer is on screen and
                // resumes it on dismiss.
                activity.getTransferee().apply(activity.getConfig()).show(new Transferee.OnTransfereeStateChangeListener() {
                    @Override
                    public void onShow() {

                        Glide.with(mContext).pauseRequests();
                    }

                    @Override
                    public void onDismiss() {
                        Glide.with(mContext).resumeRequests();
                    }
                });
            }
        });

        // 根据库存来控制商品数量显示
        if (Integer.valueOf(item.getGnum()) <= 0) { //售罄
            // A stock of zero or below, for example "0" or "-1", shows the sold-out marker and
            // disables the add button. A positive count hides the marker, restores the normal
            // background and re-enables the button. Both branches set all three properties,
            // because a recycled row may still carry the other state. A non-numeric stock string
            // throws NumberFormatException.
            holder.goodsItemLess.setVisibility(View.VISIBLE);
            holder.goodsItemAdd.setBackgroundResource(R.mipmap.shop_btn_addtocart_no);
            holder.goodsItemAdd.setEnabled(false); //不处理
        } else { //未售罄
            holder.goodsItemLess.setVisibility(View.INVISIBLE);
            holder.goodsItemAdd.setBackgroundResource(R.drawable.selector_index_btn);
            holder.goodsItemAdd.setEnabled(true);
        }

        return convertView;
    }

    /**
     * Caches one row's views so recycled rows skip the id lookups. ButterKnife.inject fills the
     * fields from the annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.goods_item_img)
        ImageView goodsItemImg;
        @InjectView(R.id.goods_item_less)
        ImageView goodsItemLess;
        @InjectView(R.id.goods_item_name)
        TextView goodsItemName;
        @InjectView(R.id.goods_item_integral)
        TextView goodsItemIntegral;
        @InjectView(R.id.goods_item_currency)
        TextView goodsItemCurrency;
        @InjectView(R.id.goods_item_add)
        Button goodsItemAdd;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Implemented by whoever calls setOnAddNum. It receives the clicked view and the row position.
     */
    public interface cartanimation {
        void onAddNum(Bitmap bitmap, View view, int pos);
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public void setOnAddNum(final cartanimation animation) {
        this.animation = animation;
    }
}
