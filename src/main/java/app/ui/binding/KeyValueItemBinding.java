/*
 * Declares the abstract data-binding type for the is_channel_item_rv_sort layout, exposing a label
 * and an icon as final fields. Both inflate overloads inflate through
 * ViewDataBinding.inflateInternal, which returns the generated concrete binding, and cast that
 * result to this type. The short overload fills in DataBindingUtil's default component.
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
import com.seldetia.app.ui.vo.KeyValueVO;

/**
 * Data-binding base for a key/value item. keyValue holds the KeyValueVO bound by a subclass.
 */
public abstract class KeyValueItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TintImageView icon;

  /**
   * Left null here; only a subclass assigns this value.
   */
  protected KeyValueVO keyValue;

  /**
   * The child views come in already resolved by the generated subclass and are stored without
   * checks.
   */
  protected KeyValueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TintImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.icon = icon;
  }

  @NonNull
  public static KeyValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the layout is bound to a subclass of this type.
    return (KeyValueItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.is_channel_item_rv_sort, root, attachToRoot, component);
  }
}
