/*
 * Abstract data-binding class for the item_rv_authorities layout. It holds two text views and a
 * protected authority variable, and both inflate paths delegate to
 * ViewDataBinding.inflateInternal, either with the default binding component or with a supplied
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority;

public abstract class IslandNftAuthorityBinding extends ViewDataBinding {
    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;


    /**
     * Nothing in this class reads or writes it; it is left for subclasses.
     */
    protected IslandGeneralNftAccountAuthority authority;

    /**
     * imageStatus is accepted but stored in no field; only the two text views are kept.
     */
    protected IslandNftAuthorityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageStatus,
            TextView textTitle, TextView textSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);


        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    @NonNull
    public static IslandNftAuthorityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Falls back to the component that DataBindingUtil has set as the default, which may be
        // null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IslandNftAuthorityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout, applies attachToParent, and returns the binding
        // typed as this class.
        return ViewDataBinding.<IslandNftAuthorityBinding>inflateInternal(inflater, R.layout.item_rv_authorities, parent, attachToParent, component);
    }

}
