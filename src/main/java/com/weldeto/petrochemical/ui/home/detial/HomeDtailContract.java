/*
 * Links the detail presenter's load-by-id call to a view that receives HomeDetailInfo results.
 */
package com.weldeto.petrochemical.ui.home.detial;

import com.weldeto.petrochemical.base.BaseListener;

public interface HomeDtailContract {

    interface IHomeDetailPresenter {
        void loadData(int id);
    }

    interface IHomeDetailView extends BaseListener<HomeDetailInfo> {

    }

}
