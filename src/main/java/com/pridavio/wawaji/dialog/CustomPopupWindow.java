package com.pridavio.wawaji.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridavio.wawaji.R;

/**
 * Drop-down list for picking a province, city or district (AddAddressActivity, AddManageActivity).
 * The name equal to {@code selected} is drawn in the highlight colour. A tap
 * is reported to {@code listener} with its position in {@code items}; the caller dismisses. The
 * caller sets the size and anchors it with showAsDropDown.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Context context, String[] items, final String selected, AdapterView.OnItemClickListener listener) {
        super(context);
        // The callers look the array up by name in a map, so it is null when the name is unknown:
        // the popup then opens empty.
        if (items == null) {
            items = new String[0];
        }
        final int normalColor = ContextCompat.getColor(context, R.color.dlg_text);
        final int selectedColor = ContextCompat.getColor(context, R.color.dlg_popup_selected);
        ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.dialog_popup_list, null);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.dialog_popup_item, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(getItem(position).equals(selected) ? selectedColor : normalColor);
                return view;
            }
        });
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.dlg_panel)));
    }
}
