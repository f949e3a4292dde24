/*
 * Shows the paged message list using BaseListFragment's list, adapter and state view.
 * Pull-to-refresh and load-more both call MsgPresenter.loadData. The presenter's answer picks one
 * of six callbacks here, which switch the state view, replace or append rows, or end or fail the
 * load-more with a toast.
 */
package com.weldeto.petrochemical.ui.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.base.BaseListFragment;
import com.weldeto.petrochemical.utils.ToastUtils;

import java.util.List;

public class MsgFragment extends BaseListFragment<MsgInfo, MsgPresenter> implements MsgContract.IMsgView {


    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<MsgInfo, BaseViewHolder> createBaseQuickAdapter() {
        return new MsgAdapter(null);
    }

    @Override
    protected void refresh() {
        mPresenter.loadData(false);
    }

    @Override
    protected void loadMoreData(List<MsgInfo> data) {
        mPresenter.loadData(true);
    }

    @Override
    public void onNewData(List<MsgInfo> list) {
        mStateView.showContent();
        setNewData(list);
    }

    @Override
    public void onMoreData(List<MsgInfo> list) {
        addData(list);
    }

    @Override
    public void onDataEmpty(String msg) {
        mStateView.showEmpty();
        // Passing null clears rows left from an earlier refresh, so old messages don't remain
        // behind the empty state.
        setNewData(null);
    }

    @Override
    public void onNewDataFail(String msg) {
        mStateView.showRetry();
        ToastUtils.showToast(msg);
    }

    @Override
    public void noMore(String msg) {
        loadDataEnd();
        ToastUtils.showToast(msg);
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();
        ToastUtils.showToast(msg);
    }
}
