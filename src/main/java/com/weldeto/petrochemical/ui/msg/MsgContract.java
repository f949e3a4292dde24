/*
 * Ties the message list together: loadData(false) fetches the first page, loadData(true) fetches
 * the next, and the view receives pages through BaseListDataListenner callbacks.
 */
package com.weldeto.petrochemical.ui.msg;

import com.weldeto.petrochemical.base.BaseListDataListenner;

import java.util.List;

public interface MsgContract {

    interface IMsgPresenter{
        void loadData(boolean loadMore);
    }

    interface IMsgView  extends BaseListDataListenner<List<MsgInfo>> {

    }
}
