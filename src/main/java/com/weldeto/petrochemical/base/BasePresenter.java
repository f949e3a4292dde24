/*
 * Links a presenter to its view through a weak reference, with a strong copy in mView taken in the
 * constructor. detailView clears both. pageNum and pageSize start at 1 and 20 for paged requests.
 */
package com.weldeto.petrochemical.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    protected Reference<V> viewRefer;
    /**
     * Strong copy taken at construction; detailView clears it with the weak reference.
     */
    public V mView;
    protected int pageNum = 1;
    protected int pageSize = 20;

    public BasePresenter(V view) {
        attachView(view);
        mView = getView();
    }

    /**
     * Replaces only the weak reference; mView keeps the view given to the constructor.
     */
    public void attachView(V view) {
        viewRefer = new WeakReference<V>(view); // 建立联系
    }

    public V getView() {
        return viewRefer == null ? null : viewRefer.get(); // 返回该View的实例
    }

    public void detailView() {
        if (viewRefer != null) {
            viewRefer.clear(); // 分离绑定
            viewRefer = null;
        }
        mView = null;
    }

}
