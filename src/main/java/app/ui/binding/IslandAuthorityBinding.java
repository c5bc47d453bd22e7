/*
 * Writes an authority entity's title and description into two TextViews of a
 * ConstraintLayout-rooted layout, through a generated data-binding parent that holds the views and
 * the authority field. State changes are recorded as bits in mDirtyFlags: setAuthority sets 0x1,
 * and invalidateAll overwrites the flags with 0x2. Both then request a rebind. executeBindings
 * later copies and clears the flags under the object lock, reads the entity, and sets both texts.
 * The constructor maps the view tree into four slots that feed the parent's view fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.seldetia.app.R;

public class IslandAuthorityBinding extends IslandNftAuthorityBinding {
    @Nullable

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // logo2 has no binding expression, so it is given slot 3 explicitly; slots 0 to 2 (root,
        // title, subtitle) are filled from the views' binding tags.
        viewsWithIds.put(R.id.logo2, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IslandAuthorityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count, so mapBindings returns an array of length 4 that the private
        // constructor below indexes from 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private IslandAuthorityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapping is done the binding tags are no longer needed, so they are cleared from the
        // root and both text views.
        this.rootLayout.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the texts even if
        // setAuthority is never called; with a null authority, both texts are set to null.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so it replaces the all-ones start value; any
            // nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked; a changed authority shows after setAuthority again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 maps to the authority. Any other ID returns false, which tells the caller
        // the variable was not handled.
        if (1 == variableId) {
            setAuthority((com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAuthority(@Nullable com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority Authority) {
        this.authority = Authority;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding that variable 1 changed, then schedules
        // executeBindings to apply the new values.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setAuthority that arrives during a pass sets
        // a new bit and triggers another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority authority = this.authority;
        java.lang.String authorityTitle = null;
        java.lang.String authorityDesc = null;

        // The mask 0x3 covers both the authority bit and the invalidate bit. For example, right
        // after construction the flags are 0x2, and 0x2 & 0x3 = 2, which is nonzero, so both texts
        // are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null authority both strings stay null, which clears the title and
                // subtitle texts.
                if (authority != null) {
                    // read authority.title
                    authorityTitle = authority.getTitle();
                    // read authority.desc
                    authorityDesc = authority.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textTitle, authorityTitle);
            TextViewBindingAdapter.setText(this.textSubtitle, authorityDesc);
        }
    }
    /**
     * The all-ones start value marks the binding dirty before the constructor runs invalidateAll,
     * and it also passes the 0x3 mask.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authority
        flag 1 (0x2L): null
    flag mapping end*/
}
