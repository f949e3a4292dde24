/*
 * Callbacks for a paged list load: first-page data, empty results, the end of the list and
 * failures.
 */
package com.weldeto.petrochemical.base;

public interface BaseListDataListenner<T> {
    void onDataEmpty(String msg);

    void noMore(String msg);

    void onNewData(T response);

    void onNewDataFail(String msg);

    void onMoreData(T response);
    void loadMoreError(String msg);

}
