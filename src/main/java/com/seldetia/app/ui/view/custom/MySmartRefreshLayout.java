/*
 * Refresh layout built from XML that installs the app's own refresh header and footer and turns
 * load-more off, so only pull-to-refresh works.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new MyRefreshHeader(context));
        setRefreshFooter(new MyRefreshFooter(context));
        setEnableLoadMore(false);
    }
}
