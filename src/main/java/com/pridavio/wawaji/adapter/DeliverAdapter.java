/*
 * Lists MyDollsEntity entries as delivery rows showing title, points text, money text, postage and
 * an image loaded by Glide. getView inflates the row layout only when no recycled view is passed
 * and keeps the ViewHolder in the view's tag. It then rebinds every field from the item at the
 * given position.
 */
package com.pridavio.wawaji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.MyDollsEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DeliverAdapter extends BaseObjectListAdapter {
    public DeliverAdapter(Context context, List<Object> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only newly inflated rows are scaled by AutoUtils; recycled rows keep the holder and
        // sizes they got when created.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_deliver_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every item must be a MyDollsEntity.RespdataBean, or this cast throws ClassCastException.
        MyDollsEntity.RespdataBean item = (MyDollsEntity.RespdataBean) getItem(position);
        viewHolder.deliverTitle.setText(item.getTitle());
        viewHolder.deliverInte.setText(item.getJifen());
        viewHolder.deliverCurr.setText(item.getMoney());
        // Postage is a numeric string. "0" shows the free label, and "12" shows "12" followed by
        // deliver_text. A null or non-numeric value throws NumberFormatException, which is caught
        // here. The postage text is then cleared, so a reused row shows no other item's postage,
        // and the image below still loads.
        try {
            // Only the parsed value is compared, so "00" also shows the free label. The raw string
            // is what gets displayed, so "05" shows as "05" before deliver_text.
            if (Integer.valueOf(item.getPostage()) == 0) {
                viewHolder.deliverPostage.setText(mContext.getString(R.string.place_free));
            } else {
                viewHolder.deliverPostage.setText(item.getPostage()
                        + mContext.getString(R.string.deliver_text));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            viewHolder.deliverPostage.setText("");
        }
        // If the image fails to load, Glide shows store_img_moren; no placeholder is set here.
        Glide.with(mContext).load(item.getImgurl()).error(R.mipmap.store_img_moren).into(viewHolder.dollItemImg);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.doll_item_img)
        ImageView dollItemImg;
        @InjectView(R.id.deliver_title)
        TextView deliverTitle;
        @InjectView(R.id.deliver_inte)
        TextView deliverInte;
        @InjectView(R.id.deliver_curr)
        TextView deliverCurr;
        @InjectView(R.id.deliver_postage)
        TextView deliverPostage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
