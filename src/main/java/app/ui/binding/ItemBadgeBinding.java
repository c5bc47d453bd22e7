package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.seldetia.app.R;

/**
 * Abstract: instances come from ViewDataBinding.inflateInternal. That call must return a subclass
 * of this for the layout, or the cast in inflate throws ClassCastException.
 */
public abstract class ItemBadgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  protected ItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When the caller gives no component, the default component is passed.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return (ItemBadgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rv_wallet2, parent, attachToParent, component);
  }
}
