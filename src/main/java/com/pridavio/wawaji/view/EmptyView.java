package com.pridavio.wawaji.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yike.pulltorefresh.refresh.PullToRefreshBase;

/**
 * Builds the "nothing here" view of the refreshable lists and grids.
 */
public class EmptyView {

    /**
     * Returns a centred TextView with the given text, already added beside the inner list (in the
     * list's parent) so the list can show it through setEmptyView while its adapter is empty.
     */
    public static View EmptyView(Context context, PullToRefreshBase<?> list, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Hidden until the list finds its adapter empty.
        textView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) list.getRefreshableView().getParent();
        parent.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }
}
