package com.pridavio.wawaji.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the rows (any bean type) and the inflater; subclasses write
 * getView. No data (null) counts as an empty list.
 */
public abstract class BaseObjectListAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<? extends Object> mDatas;

    public BaseObjectListAdapter(Context context, List<Object> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * The current rows, as a raw list so callers can merge it into their typed lists.
     */
    public List getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<? extends Object> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
