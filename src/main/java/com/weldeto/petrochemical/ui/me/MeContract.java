/*
 * Pairs the profile screen's presenter, which has a single load call, with a view whose success
 * and failure callbacks take a MemberInfo and a message.
 */
package com.weldeto.petrochemical.ui.me;

import com.weldeto.petrochemical.base.BaseListener;

public interface MeContract {

    interface IMePresenter {
        void loadMemberNumberInfo();
    }

    interface IMeView extends BaseListener<MemberInfo> {

    }
}
