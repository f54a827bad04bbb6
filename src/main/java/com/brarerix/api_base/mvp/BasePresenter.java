package com.brarerix.api_base.mvp;

/**
 * A presenter is bound to its view for the screen's life.
 */
public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
