/*
 * Shows the order list. Each row gets an OrderEntity.RespdataBean's id, status text and total,
 * plus one inflated line per goods entry placed in the row's LinearLayout. addViewItem builds
 * those lines from their own layout. The detail button starts DetailH5Activity with the order id
 * under the extra "order".
 */
package com.pridavio.wawaji.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.activity.DetailH5Activity;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.OrderEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseObjectListAdapter {
    public OrderAdapter(Context context, List<Object> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new rows are inflated, given a holder as their tag, and scaled by AutoUtils;
        // recycled rows reuse the holder on their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_order_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderEntity.RespdataBean order = (OrderEntity.RespdataBean) getItem(position);
        viewHolder.orderItemName.setText(order.getOid());
        viewHolder.orderItemState.setText(order.getStatus());
        // String.valueOf turns the total into text whatever its type. An int passed straight to
        // setText would be read as a resource id.
        viewHolder.orderItemTotal.setText(String.valueOf(order.getTolnum()));
        // A recycled row still holds the previous order's goods lines, so they are all removed
        // before this order's lines are added.
        viewHolder.orderItemLayout.removeAllViews();
        // Adds one line per goods entry, with the number prefixed by x. For example, a goods entry
        // with number 3 appears as its title beside "x3".
        for (int i = 0;i<order.getGoods().size();i++){
            viewHolder.orderItemLayout.addView(addViewItem((order.getGoods().get(i)).getTitle(),"x"+(order.getGoods().get(i)).getNumber()));
        }

        // Replaced on every bind, so a click opens the order shown in this row, captured through
        // the final order variable.
        viewHolder.orderItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(mContext, DetailH5Activity.class);
                myintent.putExtra("order", order.getOid());
                mContext.startActivity(myintent);
            }
        });
        return convertView;
    }

    /**
     * Inflates a detached line view with no parent and sets its two texts; the caller adds it to
     * the row's layout.
     */
    private View addViewItem(final String nametxt, String numbertxt){
        final View itemView = View.inflate(mContext, R.layout.layout_order_item_detail, null);
        final TextView name = (TextView) itemView.findViewById(R.id.order_item_name);
        final TextView number = (TextView) itemView.findViewById(R.id.order_item_number);
        name.setText(nametxt);
        number.setText(numbertxt);
        return itemView;
    }

    static class ViewHolder {
        @InjectView(R.id.order_item_pic)
        ImageView orderItemPic;
        @InjectView(R.id.order_item_name)
        TextView orderItemName;
        @InjectView(R.id.order_item_state)
        TextView orderItemState;
        @InjectView(R.id.order_item_layout)
        LinearLayout orderItemLayout;
        @InjectView(R.id.order_item_total)
        TextView orderItemTotal;
        @InjectView(R.id.order_item_detail)
        Button orderItemDetail;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
