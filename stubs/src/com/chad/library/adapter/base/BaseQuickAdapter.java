// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a one-layout RecyclerView adapter with item clicks and a load-more footer.
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int FOOTER_VIEW_TYPE = 0x00000555;
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean headerViewAsFlow;
    private boolean footerViewAsFlow;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = STATUS_DEFAULT;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        boolean hadFooter = hasFooter();
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size() + (!hadFooter && hasFooter() ? 1 : 0));
    }

    public void addData(int position, T item) {
        boolean hadFooter = hasFooter();
        data.add(position, item);
        notifyItemInserted(position);
        if (!hadFooter && hasFooter()) {
            notifyItemInserted(data.size());
        }
    }

    public void remove(int position) {
        boolean hadFooter = hasFooter();
        data.remove(position);
        notifyItemRemoved(position);
        if (hadFooter && !hasFooter()) {
            notifyItemRemoved(data.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * Both flags are stored and read nowhere here; in the library they decide whether header and
     * footer views show alongside the empty view.
     */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headerViewAsFlow = isHeadAndEmpty;
        footerViewAsFlow = isFootAndEmpty;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean hadFooter = hasFooter();
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        this.loadMoreStatus = STATUS_DEFAULT;
        footerChanged(hadFooter);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean hadFooter = hasFooter();
        loadMoreEnable = enable;
        if (enable) {
            loadMoreStatus = STATUS_DEFAULT;
        }
        footerChanged(hadFooter);
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    /**
     * Turns load more off now; after the next layout, turns it back on only when the data rows
     * do not all fit completely on screen.
     */
    public void disableLoadMoreIfNotFullPage(final RecyclerView rv) {
        setEnableLoadMore(false);
        if (rv == null) {
            return;
        }
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rv.isLayoutRequested()) {
                    return;
                }
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rv.post(() -> {
                    if (!dataFitsOnScreen(rv)) {
                        setEnableLoadMore(true);
                    }
                });
            }
        });
    }

    private boolean dataFitsOnScreen(RecyclerView rv) {
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager) || data.isEmpty()) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
        return manager.findFirstCompletelyVisibleItemPosition() == 0
                && manager.findLastCompletelyVisibleItemPosition() >= data.size() - 1;
    }

    private boolean hasFooter() {
        return loadMoreListener != null && loadMoreEnable && !data.isEmpty();
    }

    private void footerChanged(boolean hadFooter) {
        boolean footer = hasFooter();
        if (hadFooter && !footer) {
            notifyItemRemoved(data.size());
        } else if (!hadFooter && footer) {
            notifyItemInserted(data.size());
        }
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (hasFooter()) {
            notifyItemChanged(data.size());
        }
    }

    private void requestLoadMore(View host) {
        loadMoreStatus = STATUS_LOADING;
        View target = recyclerView != null ? recyclerView : host;
        target.post(() -> {
            if (loadMoreStatus == STATUS_LOADING && hasFooter()) {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private String footerText() {
        if (loadMoreStatus == STATUS_END) {
            return "没有更多数据";
        }
        if (loadMoreStatus == STATUS_FAIL) {
            return "加载失败，点击重试";
        }
        return "正在加载中...";
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter() && position == data.size() ? FOOTER_VIEW_TYPE : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            final TextView footer = new TextView(parent.getContext());
            int padding = (int) (15 * parent.getResources().getDisplayMetrics().density);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(padding, padding, padding, padding);
            footer.setTextColor(Color.GRAY);
            footer.setOnClickListener(v -> {
                if (loadMoreStatus == STATUS_FAIL) {
                    requestLoadMore(v);
                    footer.setText(footerText());
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Holders are always plain BaseViewHolder instances here, while the library builds the
        // adapter's own K subclass by reflection.
        final K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW_TYPE) {
            if (loadMoreStatus == STATUS_DEFAULT) {
                requestLoadMore(holder.itemView);
            }
            ((TextView) holder.itemView).setText(footerText());
            return;
        }
        convert(holder, data.get(position));
    }
}
