/*
 * Loads messages page by page with a JSON POST carrying the page number, the inherited page size
 * and the saved user id. The loadMore flag decides which page is requested and which view callback
 * receives the result, so first-page and next-page outcomes reach separate handlers. The page
 * counter is shared between calls and kept in step with failed requests.
 */
package com.weldeto.petrochemical.ui.msg;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.MyCallBack;

import java.util.HashMap;
import java.util.List;

public class MsgPresenter extends BasePresenter<MsgContract.IMsgView> implements MsgContract.IMsgPresenter {

    public MsgPresenter(MsgContract.IMsgView view) {
        super(view);
    }


    @Override
    public void loadData(final boolean loadMore) {
        // pageNum is incremented before the request and given back when it fails, so the retry
        // after a failed load-more asks for the same page again.
        if (loadMore) {
            // With three pages loaded, pageNum is 3; a pull-to-refresh resets it to 1 no matter
            // how far paging got.
            pageNum++;
        } else {
            pageNum = 1;
        }
     HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("memberNumber", MyApplication.getSavedUserId());
        HttpUtil.postJson(API.MSG_LIST, params)
                .execute(new MyCallBack<BaseResult<List<MsgInfo>>>() {

                    @Override
                    public void success(BaseResult<List<MsgInfo>> body) {
                        // Results are dropped when no view is attached, since every branch below
                        // calls into the view.
                        if (getView() == null) {
                            return;
                        }
                        List<MsgInfo> data = body.getData();
                        // A null or empty list counts as no data in both modes: on load-more it
                        // ends paging through noMore, and on a refresh it shows the empty state.
                        if (loadMore) {
                            if (data != null && !data.isEmpty()) {
                                getView().onMoreData(data);
                            } else {
                                getView().noMore(body.getMessage());
                            }
                        } else {
                            if (data != null && !data.isEmpty()) {
                                getView().onNewData(data);
                            } else {
                                getView().onDataEmpty(body.getMessage());
                            }
                        }

                    }

                    @Override
                    public void error(String msg) {
                        if (loadMore) {
                            // The page counter is rolled back before the view check, so it stays
                            // correct even when the view is gone.
                            pageNum--;
                        }
                        if (getView() == null) {
                            return;
                        }
                        if (loadMore) {
                            getView().loadMoreError(msg);
                        } else {
                            getView().onNewDataFail(msg);
                        }
                    }
                });

    }
}
