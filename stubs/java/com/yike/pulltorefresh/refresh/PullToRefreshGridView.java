// Stand-in for the pull-to-refresh library's grid view (com.yike.pulltorefresh), which no registry
// serves. Written from the app's calls only: a PullToRefreshBase around a plain GridView.
package com.yike.pulltorefresh.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A refreshable {@link GridView}, placed in layouts; the app sets its columns on the grid itself. */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs, new GridView(context));
    }
}
