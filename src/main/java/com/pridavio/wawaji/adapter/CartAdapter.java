/*
 * Renders cart items as rows with image, title, price, quantity, points text, a check box and add,
 * minus and delete controls. Every user action on a row is forwarded to the ShoppingCartActivity
 * that must be passed in as the context. getView reuses rows through a ViewHolder stored as the
 * view tag and binds the item's fields. On each call it attaches fresh listeners that capture that
 * call's position, and the activity decides what each action changes.
 */
package com.pridavio.wawaji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.activity.ShoppingCartActivity;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.CartEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class CartAdapter extends BaseObjectListAdapter {
    private HashMap<Integer, Boolean> isSelected;
    private ShoppingCartActivity shoppingCartActivity;
    /**
     * Rewritten on every getView call, so it only refers to the row being bound during that call;
     * the listeners use the captured position, not this field.
     */
    private CartEntity.RespdataBean item;
    private View.OnClickListener onAddNum;
    private View.OnClickListener onSubNum;

    public void setOnAddNum(View.OnClickListener onAddNum) {
        this.onAddNum = onAddNum;
    }

    public void setOnSubNum(View.OnClickListener onSubNum) {
        this.onSubNum = onSubNum;
    }

    public CartAdapter(Context context, List<Object> listData) {
        super(context, listData);
        // The cast makes construction throw ClassCastException for any other context, and every
        // row listener calls back into this activity.
        shoppingCartActivity = (ShoppingCartActivity) context;
        isSelected = new HashMap<Integer, Boolean>();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_cart_item, null);
            viewHolder = new ViewHolder(convertView);
            // The ViewHolder already fills cart_add by injection; this lookup assigns it again
            // from the same id.
            viewHolder.cart_add = (ImageView) convertView.findViewById(R.id.cart_add);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        item = (CartEntity.RespdataBean) getItem(position);
        // Glide shows store_img_moren if the image fails to load.
        Glide.with(mContext).load(item.getImgurl()).error(R.mipmap.store_img_moren).into(viewHolder.cart_img);
        viewHolder.cart_name.setText(item.getTitle());
        viewHolder.cart_price.setText(item.getMoney());
        viewHolder.cart__number.setText(String.valueOf(item.getNum()));
        viewHolder.cart_integral.setText(item.getJifen());
        // setChecked below fires this listener whenever it changes the box's state, so binding
        // itself reports to checks. Setting the listener first makes that report carry this row's
        // position instead of one left by a reused row's old listener.
        viewHolder.cart_checks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                shoppingCartActivity.checks(position, isChecked);
            }
        });
        // Type 1 checks the box and type 2 clears it; any other type leaves whatever state the
        // reused row already had.
        if (item.getType() == 1) {
            viewHolder.cart_checks.setChecked(true);
        } else if (item.getType() == 2){
            viewHolder.cart_checks.setChecked(false);
        }
        // Each bind captures its own position, so a click calls addnum, subnum or delete with the
        // position of the item the row currently shows.
        viewHolder.cart_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shoppingCartActivity.addnum(position);
            }
        });
        viewHolder.cart_minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shoppingCartActivity.subnum(position);
            }
        });
        viewHolder.cart_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCartActivity.delete(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.cart_img)
        ImageView cart_img;
        @InjectView(R.id.cart_name)
        TextView cart_name;
        @InjectView(R.id.cart_price)
        TextView cart_price;
        @InjectView(R.id.cart_checks)
        CheckBox cart_checks;
        @InjectView(R.id.cart__number)
        TextView cart__number;
        @InjectView(R.id.cart_minus)
        ImageView cart_minus;
        @InjectView(R.id.cart_add)
        ImageView cart_add;
        @InjectView(R.id.cart_integral)
        TextView cart_integral;
        @InjectView(R.id.cart_del)
        ImageButton cart_del;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
