/*
 * Fills the rows of the doll history list from MyDollsEntity.RespdataBean items. getView inflates
 * a row, or reuses a recycled one together with the ViewHolder on its tag. It then writes the
 * title, points, price, the two time fields, a status label and the picture.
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

/**
 * 娃娃历史记录适配器
 */
public class HistoryAdapter extends BaseObjectListAdapter {

    public HistoryAdapter(Context context, List<Object> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only freshly inflated rows get a new holder and AutoUtils scaling; recycled rows already
        // carry both.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.layout_doll_his_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list must hold MyDollsEntity.RespdataBean items, or this cast fails.
        MyDollsEntity.RespdataBean item = (MyDollsEntity.RespdataBean) getItem(position);
        viewHolder.historyTitle.setText(item.getTitle());
        viewHolder.historyInte.setText(item.getJifen());
        viewHolder.historyCurr.setText(item.getMoney());
        viewHolder.historyTime.setText(item.getTime());
        viewHolder.historyTimeTrue.setText(item.getValidtime());
        // Status 1 shows the exchanged-for-points label and status 2 the shipped label. Any other
        // value leaves the label's text unchanged.
        if (item.getStatus() == 1){
            viewHolder.historyState.setText("已兑换积分");
        }else if (item.getStatus() == 2){
            viewHolder.historyState.setText("已发货");
        }
        // No placeholder is set; the default store image appears only when the load fails.
        Glide.with(mContext)
                .load(item.getImgurl())
                .error(R.mipmap.store_img_moren)
                .into(viewHolder.historyPic);

        return convertView;
    }

    /**
     * Caches one row's seven views, which ButterKnife.inject fills from the matching ids.
     */
    static class ViewHolder {
        @InjectView(R.id.history_pic)
        ImageView historyPic;
        @InjectView(R.id.history_title)
        TextView historyTitle;
        @InjectView(R.id.history_inte)
        TextView historyInte;
        @InjectView(R.id.history_curr)
        TextView historyCurr;
        @InjectView(R.id.history_time)
        TextView historyTime;
        @InjectView(R.id.history_time_true)
        TextView historyTimeTrue;
        @InjectView(R.id.history_state)
        TextView historyState;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
