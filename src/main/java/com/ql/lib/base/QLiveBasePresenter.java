package com.ql.lib.base;

public class QLiveBasePresenter<V extends BaseQLiveView> {

    /**
     * Stored as BaseQLiveView rather than V, and null once detachView runs.
     */
    protected BaseQLiveView view;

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
