package com.brarerix.api_base.mvp;

import com.brarerix.api_base.network.RetrofitManager;

/**
 * Holds the view as mView. Detaching cancels the requests still running under the view's tag, so
 * no callback reaches a closed screen.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    public V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            RetrofitManager.getInstance().cancel(mView.getNetTag());
        }
        mView = null;
    }
}
