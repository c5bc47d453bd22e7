/*
 * A data-binding base class for a list item that shows an icon and a label. It also carries an
 * IslandPunishTime value for subclasses. Instances come from ViewDataBinding.inflateInternal,
 * which builds the concrete subclass registered for the item layout. The three-argument inflate
 * fills in the default binding component and delegates to the four-argument form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.island.vo.IslandPunishTime;

public abstract class IslandPunishBinding extends ViewDataBinding {
    @NonNull
    public final TintImageView icon;

    @NonNull
    public final TextView label;

    /**
     * It is protected so that subclasses can read it and assign it.
     */
    protected IslandPunishTime punishTime;

    protected IslandPunishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TintImageView icon, TextView label) {
        // _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its
        // tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static IslandPunishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.getDefaultComponent returns the globally configured binding component,
        // which may be null when none is set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IslandPunishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Unlike the view-binding classes here, attachToParent goes straight to inflateInternal.
        // The returned ViewDataBinding is cast to this type, so the layout must map to a subclass
        // of IslandPunishBinding.
        return (IslandPunishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.is_item_rv_punish_select, parent, attachToParent, component);
    }
}
