// Stand-in for the pull-to-refresh library's list view (com.yike.pulltorefresh), which no registry
// serves. Written from the app's calls only: a PullToRefreshBase around a plain ListView.
package com.yike.pulltorefresh.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A refreshable {@link ListView}, placed in layouts. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, new ListView(context));
    }
}
