package com.weldeto.petrochemical.base;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {

    protected T mPresenter;

    @Override
    protected void befView() {
        super.befView();
        mPresenter = createPresenter();
    }

    /**
     * 创建presenter
     *
     * @return 返回对应的Presenter
     */
    protected abstract T createPresenter();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaches but keeps the field; the presenter no longer points at this activity.
            mPresenter.detailView();
        }
    }

}
