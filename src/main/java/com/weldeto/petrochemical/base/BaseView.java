/*
 * Lets presenters show or hide a progress dialog, optionally cancelable.
 */
package com.weldeto.petrochemical.base;

public interface BaseView {
    void showProBarDialog(); // 显示对话框
    void showProBarDialog(boolean cancelable); // 显示对话框
    void dismissProBarDialog(); // 隐藏对话框
}
