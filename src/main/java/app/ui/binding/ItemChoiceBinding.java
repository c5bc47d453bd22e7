/*
 * Declares the abstract data-binding type for the is_rv_item_channel_type layout, with an icon,
 * two text views and a container exposed as final fields. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the generated concrete
 * binding. That result is cast to this type. The three-argument overload supplies
 * DataBindingUtil's default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.channel.ItemChoice;
import com.seldetia.app.ui.view.custom.IconView;

/**
 * Data-binding base for a choice row. item holds the ItemChoice bound by a subclass, and the four
 * child views are fixed at construction.
 */
public abstract class ItemChoiceBinding extends ViewDataBinding {
  @NonNull
  public final IconView icon;

  @NonNull
  public final TintTextView subtitle;

  @NonNull
  public final TintTextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Null until a subclass assigns it; nothing in this class sets or reads it.
   */
  protected ItemChoice item;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields; the child views are stored as given, without checks.
   */
  protected ItemChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView icon, TintTextView subtitle, TintTextView title,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.container = container;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching is delegated to inflateInternal through attachToRoot, unlike the view-binding
    // classes, which attach by hand.
    return (ItemChoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.is_rv_item_channel_type, root, attachToRoot, component);
  }
}
