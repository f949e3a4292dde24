package com.weldeto.petrochemical.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose first load waits until its view exists and its visibility hint says it is shown.
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * Called on view creation and on every visibility hint change.
     */
    protected abstract void onLazyLoad();
}
