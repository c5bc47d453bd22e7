/*
 * Data-binding implementation that shows one KeyValueVO as a label with an icon. setKeyValue, or
 * setVariable with id 1, stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the bits under the lock. When
 * either bit is set, it writes the value text to the label and chooses the label colour and icon
 * visibility from the cancel flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.vo.KeyValueVO;

public class KeyValueItemBinding2 extends KeyValueItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;
    public KeyValueItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: index 0 is the root, 1 the label and 2 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KeyValueItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TintImageView) bindings[2]
            );
        this.label.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; 0x2 alone passes the 0x3 test in
                // executeBindings, so everything is rebound anyway.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted. Other ids return false, and a value that is not a KeyValueVO
        // throws ClassCastException.
        if (1 == variableId) {
            setKeyValue((KeyValueVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKeyValue(@Nullable KeyValueVO KeyValue) {
        this.keyValue = KeyValue;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing together under the lock keeps a change made during binding for
            // the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String valueGetValue = null;
        boolean isCancelItem = false;
        KeyValueVO keyValue = this.keyValue;
        int labelTextColorInt = 0;
        java.lang.String valueValue = null;
        int keyValueVOGetValue4CancelVisibleGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null keyValue, the text stays null and isCancelItem stays false, so the
                // label gets null text in the primary colour and the icon stays visible.
                if (keyValue != null) {
                    // read keyValue.getValue()
                    valueGetValue = keyValue.getValue();
                    // read keyValue.isCancelItem()
                    isCancelItem = keyValue.isCancelItem();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(isCancelItem) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read keyValue.value
                    valueValue = valueGetValue;

                    // read ViewDataBinding.getColorFromResource(label, isCancelItem ? (R.color.text_red) : (R.color.text_primary))
                    labelTextColorInt = ViewDataBinding.getColorFromResource(label, isCancelItem ? R.color.text_red : R.color.text_primary);
                    // read isCancelItem ? View.GONE : View.VISIBLE
                    keyValueVOGetValue4CancelVisibleGone = isCancelItem ? View.GONE : View.VISIBLE;
        }
        // For example, setKeyValue leaves flags 0x1, 0x1 & 0x3 = 1, and all three view updates
        // run; with flags 0 none do.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, valueValue);
            this.label.setTextColor(labelTextColorInt);
            this.icon.setVisibility(keyValueVOGetValue4CancelVisibleGone);
        }
    }
}
