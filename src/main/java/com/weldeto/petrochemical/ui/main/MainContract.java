/*
 * Declares empty view and presenter contracts for the main screen.
 */
package com.weldeto.petrochemical.ui.main;

public interface MainContract {

    interface IMainView {

    }

    interface IMainPresenter {

    }

}
