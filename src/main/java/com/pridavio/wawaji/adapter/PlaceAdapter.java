/*
 * Fills the place list from PlaceEntity items, reusing recycled rows through the ViewHolder on
 * their tag. Each row shows the name and number, plus a price label built from the type and price
 * strings.
 */
package com.pridavio.wawaji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.PlaceEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PlaceAdapter extends BaseObjectListAdapter {

	public PlaceAdapter(Context context, List<Object> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        // Inflation, holder creation and AutoUtils scaling happen only for new rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_place_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       // The list must hold PlaceEntity objects directly, or this cast fails.
       PlaceEntity item = (PlaceEntity) getItem(position);
        viewHolder.placeItemName.setText(item.getName());
        viewHolder.placeItemNumber.setText(item.getNumber());
        // 类型 2 按货币计价，价格为 0 时显示免费；类型 1 按积分计价
        if (item.getType().equals("2")){
            // Only the exact string "0" counts as free. A price such as "0.00" is shown with the
            // currency suffix instead.
            if (item.getPrice().equals("0")){
                viewHolder.placeItemMoney.setText(mContext.getString(R.string.place_free));
            }else {
                // For example, price "5" becomes "5" followed by the place_currency2 string.
                viewHolder.placeItemMoney.setText(item.getPrice() + mContext.getString(R.string.place_currency2));
            }
        }else if (item.getType().equals("1")){
            // Points prices always get the place_integral1 suffix; this type has no free case.
            viewHolder.placeItemMoney.setText(item.getPrice() + mContext.getString(R.string.place_integral1));
        }else {
            // Any other type clears the label, so a recycled row does not keep the previous
            // place's price.
            viewHolder.placeItemMoney.setText("");
        }

        return convertView;
	}

	static class ViewHolder {
        @InjectView(R.id.place_item_name)
        TextView placeItemName;
        @InjectView(R.id.place_item_number)
        TextView placeItemNumber;
        @InjectView(R.id.place_item_money)
        TextView placeItemMoney;
        @InjectView(R.id.place_item_type)
        TextView placeItemType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
