/*
 * Holds its view between attachView and detachView; isViewAttached lets callers check before using
 * it.
 */
package com.ql.lib.base;

public class QLiveBasePresenter<V extends BaseQLiveView> {

    /**
     * Null once detachView runs.
     */
    protected V view;

    public void attachView(V baseView) {
        view = baseView;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached(){
        return view != null;
    }
}
