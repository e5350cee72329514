/*
 * Shows one coin record per list row, reusing each recycled row view and its cached ViewHolder
 * from the view tag. The amount text picks the row's colour by its sign.
 */
package com.pridavio.wawaji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.RechargeEntity;

import java.util.List;

/**
 * 游戏币明细适配器: one row per coin record (what it was for, when, and the signed amount).
 */
public class RechargeAdapter extends BaseObjectListAdapter {

    /**
     * The list must hold RechargeEntity.RespdataBean.FreelistBean items; getView casts each one.
     */
    public RechargeAdapter(Context context, List<Object> listData) {
        // The base adapter keeps this list as given, and a null list gives zero rows.
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view is inflated once and its holder stored as the tag, so later reuse skips
        // the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_recharge_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any other item type in the list throws ClassCastException here.
        RechargeEntity.RespdataBean.FreelistBean item = (RechargeEntity.RespdataBean.FreelistBean) getItem(position);
        viewHolder.rechargeTitle.setText(item.getTitle());
        viewHolder.rechargeTime.setText(item.getTime());
        viewHolder.rechargeMoney.setText(item.getMoney());
        // The amount comes signed ("+60", "-10"): spending is drawn in the second colour.
        boolean spent = item.getMoney() != null && item.getMoney().startsWith("-");
        // For example, "-10" gets dlg_coin_out, while "+60" or a null amount gets dlg_coin_in. The
        // colour is set on every bind because a recycled row may still carry the previous row's
        // colour.
        viewHolder.rechargeMoney.setTextColor(ContextCompat.getColor(mContext, spent ? R.color.dlg_coin_out : R.color.dlg_coin_in));
        return convertView;
    }

    static class ViewHolder {
        TextView rechargeTitle;
        TextView rechargeTime;
        TextView rechargeMoney;

        ViewHolder(View view) {
            rechargeTitle = (TextView) view.findViewById(R.id.recharge_title);
            rechargeTime = (TextView) view.findViewById(R.id.recharge_time);
            rechargeMoney = (TextView) view.findViewById(R.id.recharge_money);
        }
    }
}
