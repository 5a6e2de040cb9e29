/*
 * Lets presenters drive a view's loading indicator, report errors and bind streams for
 * auto-disposal.
 */
package com.ql.lib.base;

import autodispose2.AutoDisposeConverter;

/**
 * 功能：基类view
 */

public interface BaseQLiveView {
	
    void showQLivePrgDlg();

    void dismissQLiveLoading();

    void onQLiveErrorCathed(Throwable e);

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
