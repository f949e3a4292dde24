/*
 * Declares the two sides of the detail screen: a view that receives the loaded record through
 * BaseListener, and a presenter that loads it by id.
 */
package com.weldeto.petrochemical.ui.nursingrecords.detail;

import com.weldeto.petrochemical.base.BaseListener;

public interface NursingRecordDetailContract {

    public static interface INursingRecordDetailView extends BaseListener<NursingRecordDetailInfo> {

    }

    public static interface INursingRecordPersenter {

        void loadData(int id);
    }
}
