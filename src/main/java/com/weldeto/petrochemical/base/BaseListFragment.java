/*
 * Base for a fragment that shows a swipe-refreshable, load-more list backed by a presenter.
 * onCreateView inflates the layout, wires pull-to-refresh and the StateView retry to refresh, and
 * adds the RecyclerView. afterCreateView then builds the adapter, the layout manager and click
 * forwarding, and tries the first load. onLazyLoad starts that load once per view, only when the
 * view exists and the user-visible hint is true. Subclasses supply the presenter, the adapter,
 * refresh and loadMoreData, and report results through setNewData, addData, loadDataEnd or
 * loadDataFail, each of which stops the refresh spinner.
 */
package com.weldeto.petrochemical.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.view.stateview.StateView;

import java.util.List;

public abstract class BaseListFragment<T, P extends BasePresenter> extends LazyLoadFragment {

    private View mRootView;
    private FrameLayout mFrameLayout;
    protected StateView mStateView;
    /**
     * Set once the first load has started, so the load runs only once per view.
     */
    private boolean isLazyLoadDone = false;
    /**
     * Keeps onLazyLoad from touching views before afterCreateView has built them.
     */
    private boolean isCreateViewDone = false;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mBaseQuickAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    public void search(String filterContent) {

    }

    /**
     * 网络请求刷新数据
     */
    protected abstract void refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView drops the presenter; a view re-created from the back stack gets a new one.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // The root view is inflated and set up once per view; onDestroyView drops it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.base_fragment_base_list, container, false);
            mSwipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
            // Read once when the view is inflated, so an override must not depend on state set
            // later.
            mSwipeRefreshLayout.setEnabled(isRefreshEnable());
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            mSwipeRefreshLayout.setColorSchemeColors(getColorSchemeColors());

            mFrameLayout = mRootView.findViewById(R.id.fl_content);
            mStateView = StateView.inject(mFrameLayout);

            // getContentView creates mRecyclerView here, before afterCreateView, whose init step
            // calls methods on it. An override that returns a different view must still create
            // mRecyclerView.
            addViewToContent(getContentView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            afterCreateView(savedInstanceState);
        } else {
            // The root view is being reused, so it is detached from its old parent before it is
            // returned for the new container.
            mStateView = StateView.inject(mFrameLayout);
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Set on every pass, so the StateView injected on either branch retries by calling
        // refresh.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                refresh();
            }
        });
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Clears the presenter's view references so it no longer reaches this fragment.
            mPresenter.detailView();
            mPresenter = null;
        }
        // Dropping the root, the list and the load flags means the next onCreateView inflates
        // afresh, repeats afterCreateView on a new list and loads it again.
        mRootView = null;
        mRecyclerView = null;
        isCreateViewDone = false;
        isLazyLoadDone = false;
    }

    /**
     * The flag is set first so that the onLazyLoad call at the end can start the load. initData
     * runs before the adapter is built, and initViews after the list is wired.
     */
    protected void afterCreateView(Bundle savedInstanceState) {
        isCreateViewDone = true;
        initData();
        init();
        initViews(savedInstanceState);
        // Loads at once if the fragment is already visible; otherwise it waits for
        // setUserVisibleHint(true).
        onLazyLoad();
    }

    protected void initData() {

    }

    private void init() {
        initAdapter();
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // Forwards each click kind to the matching overridable hook, together with the adapter
        // item at that position.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BaseListFragment.this.onItemClick(view, position, getEntity(position));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BaseListFragment.this.onItemLongClick(view, position, getEntity(position));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BaseListFragment.this.onItemChildClick(view, position, getEntity(position));
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BaseListFragment.this.onItemChildLongClick(view, position, getEntity(position));
            }

        });
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected BaseQuickAdapter<T, BaseViewHolder> getTBaseQuickAdapter() {
        return mBaseQuickAdapter;
    }

    private void initAdapter() {
        mBaseQuickAdapter = createBaseQuickAdapter();

        // Passes the adapter's current list to loadMoreData, so a subclass can derive the next
        // page from it, for example from its size.
        if (isLoadMoreEnable()) {
            mBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreData(mBaseQuickAdapter.getData());
                }
            }, mRecyclerView);
        }

        // Lets headers and footers stay visible while the adapter shows its empty view.
        mBaseQuickAdapter.setHeaderFooterEmpty(true, true);
    }


    protected void initViews(Bundle savedInstanceState) {

    }

    protected void addViewToContent(View contentView, FrameLayout.LayoutParams lp) {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        mFrameLayout.addView(contentView, lp);
    }

    protected View getContentView() {
        // Created once per view, so repeated calls return the same view.
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(getActivity());
        }
        return mRecyclerView;
    }

    abstract protected BaseQuickAdapter<T, BaseViewHolder> createBaseQuickAdapter();

    private int[] getColorSchemeColors() {
        return new int[]{Color.RED, Color.GREEN, Color.BLUE};
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // This can run before the view exists; the guards in onLazyLoad make that call do nothing.
        onLazyLoad();
    }

    protected void onLazyLoad() {
        // Example: the hint turns true before the view exists, so nothing happens. afterCreateView
        // then calls this and the load starts. Later hint changes find isLazyLoadDone true and do
        // not reload.
        if (isCreateViewDone && getUserVisibleHint() && !isLazyLoadDone) {
            beginRefresh();
            isLazyLoadDone = true;
        }
    }

    public void beginRefresh() {
        // Shows the spinner from code. The result of refresh must end in loadDataComplete,
        // loadDataEnd or loadDataFail, or the spinner keeps turning.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    protected boolean isRefreshEnable() {
        return true;
    }

    public boolean isLoadMoreEnable() {
        return true;
    }

    public void setLoadMoreEnable(boolean isEnable) {
        // Needs the adapter, which exists only after afterCreateView has run.
        mBaseQuickAdapter.setEnableLoadMore(isEnable);
    }

    protected int getEmptyViewResId() {
        return R.layout.base_empty;
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected int getRecyclerViewLoadAnimation() {
        return 3;
    }



    /**
     * 加载更多数据
     */
    abstract protected void loadMoreData(List<T> data);

    /**
     * Lets the adapter ask for the next page again.
     */
    protected void loadDataComplete() {
        mBaseQuickAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Marks that there is no more data, so the adapter stops asking for more pages.
     */
    protected void loadDataEnd() {
        mBaseQuickAdapter.loadMoreEnd();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Puts the adapter's load-more footer into its failed state.
     */
    protected void loadDataFail() {
        mBaseQuickAdapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected T getEntity(int position) {
        return mBaseQuickAdapter.getItem(position);
    }

    protected void notifyItemChanged(int position) {
        mBaseQuickAdapter.notifyItemChanged(position);
    }

    protected void removeItem(int position) {
        mBaseQuickAdapter.remove(position);
    }
    protected void addDataToRecyclerView(List<T> data) {
        mBaseQuickAdapter.addData(data);
        loadDataComplete();
    }

    protected void addData(List<T> data) {
        mBaseQuickAdapter.addData(data);
        loadDataComplete();
    }

    protected void addData(int i, T data) {
        mBaseQuickAdapter.addData(i, data);
        loadDataComplete();
    }

    /**
     * Replaces the whole list. Load-more is switched off when the first page does not fill the
     * screen, so a short page does not trigger a request for a next page right away.
     */
    protected void setNewData(List<T> data) {
        mBaseQuickAdapter.setNewData(data);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        loadDataComplete();
    }

    /**
     * Click hooks do nothing by default; subclasses override the ones they need.
     */
    protected void onItemClick(View view, int position, T item) {

    }

    protected void onItemLongClick(View view, int position, T item) {

    }

    protected void onItemChildClick(View view, int position, T item) {

    }

    protected void onItemChildLongClick(View view, int position, T item) {

    }
}
