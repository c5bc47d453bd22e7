/*
 * Wraps a layout whose root is itself the content TintLinearLayout, so bind does no child lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bilibili.magicasakura.widgets.TintLinearLayout;

import java.util.Objects;

/**
 * 单块竖向容器绑定，内容布局即根布局本身。
 */
public final class SingleLinearLayoutBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final TintLinearLayout contentLayout;

    private SingleLinearLayoutBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull TintLinearLayout contentLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleLinearLayoutBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView; a non-null
        // root of another type then fails the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TintLinearLayout contentLayout = (TintLinearLayout) view;
        // The same object fills both rootView and contentLayout, so getRoot and contentLayout
        // return one view.
        return new SingleLinearLayoutBinding(contentLayout, contentLayout);
    }
}
