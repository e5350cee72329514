package com.pridavio.wawaji.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridavio.wawaji.utils.ToastUtil;

/**
 * Base of the fragments: the root view is inflated once and kept (FragmentCache), and
 * initViews, initEvents and init run once, right after that view is created.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    private boolean initDone;

    /**
     * Inflates layoutId the first time and returns the same root view afterwards.
     */
    protected View FragmentCache(int layoutId, LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initDone) {
            initDone = true;
            initViews();
            initEvents();
            init();
        }
    }

    /**
     * Looks up a view in the fragment's root view.
     */
    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected abstract void initEvents();

    /**
     * 初始化数据
     */
    protected abstract void init();

    protected void showShortToast(String text) {
        ToastUtil.showMessageShort(getActivity(), text);
    }

    protected void showLongToast(String text) {
        ToastUtil.showMessageLong(getActivity(), text);
    }
}
