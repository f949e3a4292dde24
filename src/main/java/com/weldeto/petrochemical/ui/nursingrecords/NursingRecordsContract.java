/*
 * Pairs view callbacks with presenter requests: the presenter loads relatives, then nursing lists
 * for a chosen relative and month, and reports each result or a failure message back through the
 * view.
 */
package com.weldeto.petrochemical.ui.nursingrecords;

import com.weldeto.petrochemical.ui.me.MyRelativesInfo;

import java.util.Date;
import java.util.List;

public interface NursingRecordsContract {

    interface INursingRecordsView {

        void onFail(String msg);

        void onMyRelatives(List<MyRelativesInfo> data);

        void onNursingRecords(List<NursingRecordsInfo> data);
    }

    interface INursingRecordsPresenter {

        void loadMyRelatives();

        void loadNursingList(int customerUser, Date queryDate);

    }
}
