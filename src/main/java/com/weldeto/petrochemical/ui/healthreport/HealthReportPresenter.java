/*
 * Passes the view to BasePresenter and adds no methods of its own, so it issues no requests.
 */
package com.weldeto.petrochemical.ui.healthreport;

import com.weldeto.petrochemical.base.BasePresenter;

public class HealthReportPresenter extends BasePresenter<HealthReportContract.IHealthReportView> implements HealthReportContract.IHealthReportPresenter {
    public HealthReportPresenter(HealthReportContract.IHealthReportView view) {
        super(view);
    }

}
