package com.pridavio.wawaji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseObjectListAdapter;
import com.pridavio.wawaji.model.MyDollsEntity;

import java.util.List;

/**
 * 我的娃娃适配器: one row per doll in the warehouse with its picture, title, points value and the
 * selection mark. The mark only shows the bean's check flag (null = unchecked); MyDollsActivity's
 * row click flips the flag, so the CheckBox takes no clicks or focus.
 */
public class DollAdapter extends BaseObjectListAdapter {

    /**
     * The list must hold MyDollsEntity.RespdataBean items; getView casts each one.
     */
    public DollAdapter(Context context, List<Object> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_doll_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyDollsEntity.RespdataBean item = (MyDollsEntity.RespdataBean) getItem(position);
        viewHolder.dollTitle.setText(item.getTitle());
        viewHolder.dollJifen.setText(mContext.getString(R.string.doll_item_jifen, item.getJifen()));
        viewHolder.dollCheck.setChecked(item.getCheck() != null && item.getCheck());
        Glide.with(mContext)
                .load(item.getImgurl())
                .error(R.mipmap.store_img_moren)
                .into(viewHolder.dollPic);
        return convertView;
    }

    static class ViewHolder {
        CheckBox dollCheck;
        ImageView dollPic;
        TextView dollTitle;
        TextView dollJifen;

        ViewHolder(View view) {
            dollCheck = (CheckBox) view.findViewById(R.id.doll_check);
            dollPic = (ImageView) view.findViewById(R.id.doll_pic);
            dollTitle = (TextView) view.findViewById(R.id.doll_title);
            dollJifen = (TextView) view.findViewById(R.id.doll_jifen);
        }
    }
}
