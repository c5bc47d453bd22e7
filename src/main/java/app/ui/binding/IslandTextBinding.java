package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.IslandTextView;

/**
 * Abstract, so instances come only from inflateInternal, which creates the concrete binding
 * generated for the layout.
 */
public abstract class IslandTextBinding extends ViewDataBinding {

  @NonNull
  public final IslandTextView islandText;

  /**
   * Instantiates a new island text binding.
   *
   * @param _bindingComponent the binding component
   * @param _root the root
   * @param _localFieldCount the local field count
   * @param islandText the island text
   */
  protected IslandTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IslandTextView islandText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.islandText = islandText;
  }

  /**
   * Inflate with the default binding component.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @return the island text binding
   */
  @NonNull
  public static IslandTextBinding inflateDefault(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered through DataBindingUtil.setDefaultComponent, which
    // may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate with component.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @param component the component
   * @return the island text binding
   */
  @Deprecated
  @NonNull
  public static IslandTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding generated for this layout id extends this class.
    // Otherwise it throws ClassCastException.
    return (IslandTextBinding)inflateInternal(inflater, R.layout.msgcard_paragraph_item, root, attachToRoot, component);
  }
}
