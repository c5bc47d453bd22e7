/*
 * Data-binding implementation that copies one ItemChoice into a row made of an icon, a title, a
 * subtitle and a container. setItem, or setVariable with id 1, stores the item, sets a dirty bit
 * and requests a rebind; invalidateAll sets a different bit. executeBindings later takes and
 * clears the bits under the lock and, if either is set, reads the item and pushes text, colours,
 * icon settings and the enabled state to the views. A null item, or an enable value other than 1,
 * gives the disabled colours and a disabled container.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.channel.ItemChoice;
import com.seldetia.app.ui.view.custom.IconView;
import app.helper.ViewBindingsKt;

public class ItemChoiceBinding2 extends ItemChoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the item changed and 0x2 means everything must be rebound. It starts at -1,
     * with all bits set, until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    public ItemChoiceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from the tree; the private constructor reads index 0 as the
        // container, 1 as the icon, 2 as the subtitle and 3 as the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChoiceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IconView) bindings[1]
            , (TintTextView) bindings[3]
            , (TintTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the lookup tags on the collected views now that they are held in fields.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.container.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending item bit is dropped; 0x2 alone still
                // passes the 0x3 check in executeBindings, so the item is rebound anyway.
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
        // Only variable id 1 is handled. Any other id returns false so the caller knows nothing
        // was applied, and a value of another type throws ClassCastException.
        if (1 == variableId) {
            setItem((ItemChoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemChoice Item) {
        this.item = Item;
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
            // Copies and clears the flags under the lock, so a setItem that arrives during this
            // pass leaves its bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleLabel = null;
        java.lang.String subtitleTips = null;
        int iconIconBgColor = 0;
        int iconResIdInt = 0;
        int itemEnable = 0;
        int subtitleTextColor = 0;
        int titleTextColor = 0;
        int iconTintColor = 0;
        ItemChoice item = this.item;
        boolean isEnable = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.getIconBgColor()
                    iconIconBgColor = item.getIconBgColor();
                    // read item.getLabel()
                    titleLabel = item.getLabel();
                    // read item.getTips()
                    subtitleTips = item.getTips();
                    // read item.getEnable()
                    itemEnable = item.getEnable();
                    // read item.getIconResId()
                    iconResIdInt = item.getIconResId();
                }

                // Only the exact value 1 enables the row. With a null item, itemEnable stays 0, so
                // the row gets disabled colours, null texts, a zero icon colour and a zero
                // drawable id.
                isEnable = itemEnable == 1;

                if((dirtyFlags & 0x3L) != 0) {
                    if(isEnable) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // Colours are resolved from resources through each view's context, so they
                    // follow the current theme and configuration.
                    subtitleTextColor = isEnable ? ViewDataBinding.getColorFromResource(subtitle, R.color.text_second_primary_1) : ViewDataBinding.getColorFromResource(subtitle, R.color.text_click_enable_not_1);
                    titleTextColor = isEnable ? ViewDataBinding.getColorFromResource(title, R.color.text_primary) : ViewDataBinding.getColorFromResource(title, R.color.text_click_enable_not_1);
                    iconTintColor = ViewDataBinding.getColorFromResource(icon, isEnable ? R.color.black_reverse : R.color.black_reverse_fifty);
        }
        // For example, after setItem the flags are 0x1, and 0x1 & 0x3 = 1, so every view updates;
        // after a pass with no new changes the flags are 0 and the views are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setIconColor(this.icon, iconIconBgColor);
            ViewBindingsKt.setIconDrawable(this.icon, iconResIdInt);
            ViewBindingsKt.setIconSize(this.icon, iconTintColor);
            this.title.setTextColor(titleTextColor);
            TextViewBindingAdapter.setText(this.title, titleLabel);
            this.subtitle.setTextColor(subtitleTextColor);
            TextViewBindingAdapter.setText(this.subtitle, subtitleTips);
            // Disabling the container is what turns off clicks on the whole row when isEnable is
            // false.
            this.container.setEnabled(isEnable);
        }
    }
}
