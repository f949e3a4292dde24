/*
 * Keeps one empty view and one retry view per container, inflating each layout the first time it
 * is shown and adding it to the container at full size. The show calls switch visibility with
 * GONE, so after any call at most one of the two views is visible, and showContent hides both
 * without removing them. The instance is stored in the container's tag, and inject reads it back
 * on later calls.
 */
package com.weldeto.petrochemical.view.stateview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldeto.petrochemical.R;

/**
 * Lays the empty and retry views over a container's content; the views are inflated on first use.
 */
public class StateView {

    private final ViewGroup mParent;
    private View mEmptyView;
    private View mRetryView;
    private OnRetryClickListener mRetryClickListener;

    private StateView(ViewGroup parent) {
        mParent = parent;
    }

    /**
     * Injecting the same container twice returns the same StateView, so its views are not added
     * again.
     */
    public static StateView inject(ViewGroup parent) {
        if (parent.getTag() instanceof StateView) {
            return (StateView) parent.getTag();
        }
        StateView stateView = new StateView(parent);
        // Storing the instance in the tag overwrites any tag the container already had.
        parent.setTag(stateView);
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showContent() {
        setVisible(mEmptyView, false);
        setVisible(mRetryView, false);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addView(R.layout.base_empty);
        }
        setVisible(mRetryView, false);
        setVisible(mEmptyView, true);
    }

    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = addView(R.layout.base_retry);
            // The click listener is attached only once, at inflation, and reads
            // mRetryClickListener at click time, so a listener set later still takes effect.
            mRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) {
                        mRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        setVisible(mEmptyView, false);
        setVisible(mRetryView, true);
    }

    private View addView(int layoutId) {
        View view = LayoutInflater.from(mParent.getContext()).inflate(layoutId, mParent, false);
        // The explicit MATCH_PARENT params replace the layout params that inflate derived from
        // mParent, and the view is added as the container's last child.
        mParent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
