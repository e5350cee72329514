/*
 * Shows a list of address entries, one row each, with name, phone, area plus street, and a marker
 * image only for entries whose type is 1. getView inflates the row layout only when no recycled
 * view is passed in. It keeps the row's ViewHolder as the view's tag and reads it back from the
 * tag on later calls. It then rebinds every field from the item at the given position, so a reused
 * row holds nothing from its earlier item.
 */
package com.pridavio.wawaji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.AddressEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddressAdapter extends BaseObjectListAdapter {
    public AddressAdapter(Context context, List<Object> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // AutoUtils sizing runs once per newly inflated row, not on each rebind of a recycled one.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_address_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every list item must be an AddressEntity.RespdataBean; any other object throws
        // ClassCastException at this cast.
        AddressEntity.RespdataBean address = (AddressEntity.RespdataBean) getItem(position);
        // Commas are removed from the area before it is joined to the street, so area "A,B,C" and
        // address "D" show as "ABCD". A null area throws NullPointerException here.
        String area = address.getArea().replace(",", "");
        viewHolder.addressItemName.setText(address.getName());
        viewHolder.addressItemPhone.setText(address.getPhone());
        viewHolder.addressItemDetail.setText(area + address.getAddress());
        // Visibility is set in both branches, so a recycled row that showed the marker hides it
        // again for an entry of any other type, and GONE also frees its space.
        if (address.getType() == 1) {
            viewHolder.addressItemMoren.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addressItemMoren.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.address_item_name)
        TextView addressItemName;
        @InjectView(R.id.address_item_phone)
        TextView addressItemPhone;
        @InjectView(R.id.address_item_detail)
        TextView addressItemDetail;
        @InjectView(R.id.address_item_moren)
        ImageView addressItemMoren;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
