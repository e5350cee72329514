/*
 * Fills the message center list from NewsEntity.RespdataBean items, reusing recycled rows through
 * the ViewHolder on their tag. Each row shows the content, the time, and an icon chosen by the
 * message status.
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
import com.pridavio.wawaji.model.NewsEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 消息中心适配器
 */
public class NewsAdapter extends BaseObjectListAdapter {

	public NewsAdapter(Context context, List<Object> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated, given a holder as their tag, and scaled by AutoUtils once.
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_news_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items must be NewsEntity.RespdataBean, or this cast fails.
        NewsEntity.RespdataBean item = (NewsEntity.RespdataBean) getItem(position);
        holder.newsItemContent.setText(item.getContent());
        holder.newsItemTime.setText(item.getTime());
		// Status "0" and status "1" each select one of the two message icons. Other values leave
		// the icon as it was. A non-numeric status throws NumberFormatException from
		// Integer.valueOf.
		if(Integer.valueOf(item.getStatus()) == 0){
			holder.newsItemImg.setImageResource(R.mipmap.message_icon_1);
		}else if (Integer.valueOf(item.getStatus()) == 1){
			holder.newsItemImg.setImageResource(R.mipmap.message_icon);
		}

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.news_item_content)
		TextView newsItemContent;
		@InjectView(R.id.news_item_time)
		TextView newsItemTime;
		@InjectView(R.id.news_item_img)
		ImageView newsItemImg;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
