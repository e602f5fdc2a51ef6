// Stand-in for wang.kaizen.pullrefreshload.RvSwipeRefreshHelper: pull-to-refresh on a SwipeRefreshLayout and load-more when a RecyclerView is scrolled to its last item.
package wang.kaizen.pullrefreshload;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

public class RvSwipeRefreshHelper {

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    public static RvSwipeRefreshHelper get(Context context) {
        return new RvSwipeRefreshHelper();
    }

    /** The spinner stays on while a load runs; the caller turns it off when the load ends. */
    public void create(final SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
                       final OnSwipeRefreshListener listener, int colorRes) {
        refreshLayout.setColorSchemeResources(colorRes);
        refreshLayout.setOnRefreshListener(listener::onRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                if (dy > 0 && n > 0 && rv.getChildCount() > 0 && !refreshLayout.isRefreshing()
                        && rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1)) == n - 1) {
                    refreshLayout.setRefreshing(true);
                    listener.onLoad();
                }
            }
        });
    }
}
