/*
 * Declares empty presenter and view interfaces linking HealthReportPresenter and
 * HealthReportActivity.
 */
package com.weldeto.petrochemical.ui.healthreport;

/***
 * MVP契约模式类
 */
public interface HealthReportContract {
    interface IHealthReportPresenter {

    }

    public interface IHealthReportView {

    }
}
