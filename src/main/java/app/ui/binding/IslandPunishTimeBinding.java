/*
 * Shows one IslandPunishTime value: its timeKey becomes the label text, and its cancel flag picks
 * the label colour and whether the icon is shown. setPunishTime and invalidateAll set dirty bits
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits,
 * works out the text, colour and visibility, and writes them to the views. icon, label and
 * punishTime are fields held by IslandPunishBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.data.R;

public class IslandPunishTimeBinding extends IslandPunishBinding {

    /**
     * Both tables are set to null once and passed unchanged to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // 0x1: punishTime changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;
    /**
     * mapBindings is asked for three views: slot 0 is the root FrameLayout, slot 1 the label
     * TextView and slot 2 the icon TintImageView, matching the casts in the private constructor.
     */
    public IslandPunishTimeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IslandPunishTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bilibili.magicasakura.widgets.TintImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Marks every binding pending, so the views get values even if setPunishTime is never
        // called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the -1 from the field initializer before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is handled; any other ID leaves the state unchanged and returns
        // false.
        if (1 == variableId) {
            setPunishTime((com.seldetia.app.island.vo.IslandPunishTime) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPunishTime(@Nullable com.seldetia.app.island.vo.IslandPunishTime punishTime) {
        this.punishTime = punishTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Bits are read and cleared together under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String punishTimeTimeKey = null;
        boolean punishTimeCancel = false;
        int labelEmptyPunishEmptyColorTextPrimaryLabelColorCommonRed = 0;
        int iconVISIBLEIconGONE = 0;
        com.seldetia.app.island.vo.IslandPunishTime punishTime = this.punishTime;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null punishTime, timeKey stays null and cancel stays false, which gives
                // the text_primary colour and a visible icon.
                if (punishTime != null) {
                    // read punishTime.timeKey
                    punishTimeTimeKey = punishTime.getTimeKey();
                    // read punishTime.cancel
                    punishTimeCancel = punishTime.isCancel();
                }
            // Example: cancel true picks common_red and View.GONE; cancel false picks text_primary
            // and View.VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(punishTimeCancel) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            // read punishTime.cancel ? @color/common_red : @color/text_primary
            labelEmptyPunishEmptyColorTextPrimaryLabelColorCommonRed = getColorFromResource(this.label, (punishTimeCancel) ? R.color.common_red : R.color.text_primary);
            // read punishTime.cancel ? View.GONE : View.VISIBLE
            iconVISIBLEIconGONE = ((punishTimeCancel) ? View.GONE : View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only when bit 0x1 or 0x2 was set, and every setPunishTime or
            // invalidateAll call sets one of them.
            this.icon.setVisibility(iconVISIBLEIconGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, punishTimeTimeKey);
            this.label.setTextColor(labelEmptyPunishEmptyColorTextPrimaryLabelColorCommonRed);
        }
    }

}
