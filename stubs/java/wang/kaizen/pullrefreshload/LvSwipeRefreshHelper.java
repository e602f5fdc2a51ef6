// Stand-in for wang.kaizen.pullrefreshload.LvSwipeRefreshHelper: pull-to-refresh on a SwipeRefreshLayout and load-more when a ListView stops at its last item; passes the page asked for.
package wang.kaizen.pullrefreshload;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

public class LvSwipeRefreshHelper {

    public interface OnSwipeRefreshListener {
        void onRefresh(int page);

        void onLoad(int page);
    }

    private int page = 1;

    public static LvSwipeRefreshHelper get(Context context) {
        return new LvSwipeRefreshHelper();
    }

    /** The spinner stays on while a load runs; the caller turns it off when the load ends. */
    public void create(final SwipeRefreshLayout refreshLayout, ListView listView,
                       final OnSwipeRefreshListener listener, int colorRes) {
        refreshLayout.setColorSchemeResources(colorRes);
        refreshLayout.setOnRefreshListener(() -> listener.onRefresh(page = 1));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int n = view.getCount();
                if (scrollState == SCROLL_STATE_IDLE && n > 0 && view.getLastVisiblePosition() == n - 1
                        && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    listener.onLoad(++page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
