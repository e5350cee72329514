/*
 * Shows game rooms as rows with money text, weiguan and sumnum texts, a 0 or 1 queue value with a
 * matching status drawable, and a room image. getView reuses rows through a ViewHolder kept in the
 * view's tag. It then rebinds each field from the GameEntity.RespdataBean at the given position.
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
import com.pridavio.wawaji.model.GameEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GameAdapter extends BaseObjectListAdapter {
    public GameAdapter(Context context, List<Object> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_game_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every item must be a GameEntity.RespdataBean, or this cast throws ClassCastException.
        GameEntity.RespdataBean room = (GameEntity.RespdataBean) getItem(position);
        viewHolder.gameNum5.setText(room.getMoney());
        viewHolder.gameNum1.setText(room.getWeiguan());
        viewHolder.gameSum1.setText(room.getSumnum());
        // paidui is parsed and reduced to a flag: "3" shows "1" with room_status_active, and "0"
        // shows "0" with room_status. There is no catch here, so a null or non-numeric paidui
        // throws NumberFormatException out of getView. Both branches set the text and the image,
        // so a recycled row never keeps its old status.
        if (Integer.valueOf(room.getPaidui()) >= 1) {
            viewHolder.gameLine1.setText("1");
            viewHolder.status.setImageResource(R.drawable.room_status_active);
        } else {
            viewHolder.gameLine1.setText("0");
            viewHolder.status.setImageResource(R.drawable.room_status);
        }
        // The placeholder covers a recycled row'room old image while the new one loads, and
        // dontAnimate skips Glide'room fade-in.
        Glide.with(mContext).load(room.getImgurl()).placeholder(R.mipmap.store_img_moren)
                .dontAnimate().error(R.mipmap.store_img_moren).into(viewHolder.gameimage);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.game_num5)
        TextView gameNum5;
        @InjectView(R.id.game_num1)
        TextView gameNum1;
        @InjectView(R.id.game_sum1)
        TextView gameSum1;
        @InjectView(R.id.game_line1)
        TextView gameLine1;
        @InjectView(R.id.game_image)
        ImageView gameimage;
        @InjectView(R.id.status)
        ImageView status;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
