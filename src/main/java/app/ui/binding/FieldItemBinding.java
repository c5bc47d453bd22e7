/*
 * Data-binding class for a layout whose root ConstraintLayout holds one mapped IslandTextView,
 * which is passed to the superclass. The public constructor lets mapBindings collect two views
 * into an array, index 0 the root and index 1 the text view. The private constructor then clears
 * the root's tag, tags the root and calls invalidateAll. A dirty-flag field guarded by the
 * instance lock records whether a rebind is pending; executeBindings clears it, and setVariable
 * accepts a single variable ID.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.channel.FieldEntity;
import com.seldetia.app.ui.view.custom.IslandTextView;

public class FieldItemBinding extends IslandTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the extraText9 ID to array slot 1, which is where the private constructor reads the
   * IslandTextView from.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.extraText9, 1);
  }

  /**
   * The field starts with every bit set, so hasPendingBindings reports true even before the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public FieldItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes the array that mapBindings fills: slot 0 for the root and slot 1 for the
    // one mapped child.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  /**
   * Sets a nonzero value under the lock so hasPendingBindings turns true, then requestRebind
   * schedules executeBindings.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing all flags makes hasPendingBindings return false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }

  /**
   * No observable fields are registered, so a field change never requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only variable ID 1 is accepted, cast to FieldEntity. A value of another type throws
   * ClassCastException, and any other ID returns false without touching any state.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      set((FieldEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void set(@Nullable FieldEntity entity) {}

  private FieldItemBinding(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
    super(bindingComponent, root, 0
        , (IslandTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view so that it can be retrieved later from that
    // view.
    setRootTag(root);
    invalidateAll();
  }
}
