/*
 * Binds one row of a muted-user list: an avatar image, a nickname text, and a duration text
 * derived from the entity's expire time. setUser stores the entity, sets dirty bit 0x1 and asks
 * for a rebind, while invalidateAll sets bit 0x2. The framework later calls executeBindings, which
 * takes and clears the flags in one locked step. When either bit is set, it reads the entity and
 * writes all three views together. The dirtyFlags field is the state shared between setters and
 * the binding pass, and it is read and written only inside synchronized blocks on this object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.helper.ViewBindingsKt;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandMuteUserEntity;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemIslandMuteUserBinding extends IslandMuteUserItemBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;

        /**
         * Views that carry no binding expression are found by id; here the placeholder text is
         * placed in slot 4 of the array that mapBindings builds.
         */
        @Nullable
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
            // view id -> index in the bindings array
            sViewsWithIds.put(R.id.avatarPlaceholderText, 4);
        }
        // views
        @NonNull
        private final ConstraintLayout rootLayout;

        /**
         * Starts with every bit set, so the object counts as pending from creation; the
         * constructor's invalidateAll then replaces this with 0x2.
         */
        private long dirtyFlags = -1L;

        public ItemIslandMuteUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private ItemIslandMuteUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slots 1, 2, 4 and 3 become the avatar, name, placeholder and mute-time views. The 0
            // is the count of observable local fields, which matches onFieldChange never reporting
            // a change.
            super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[2]
                , (TintTextView) bindings[4]
                , (TextView) bindings[3]
                );
            this.avatarImage.setTag(null);
            this.rootLayout = (ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.nameText.setTag(null);
            this.muteTimeText.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Copying and clearing under the lock means a setUser that runs during this pass sets
            // its bit afresh and gets a later pass of its own instead of being wiped.
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
                String islandMemberItemMuteAvatar = null;
                java.lang.String stringValueOfUserNickName = null;
                long muteUserExpireTime = 0;
                IslandMuteUserEntity muteUser = this.muteUser;

            // Mask 0x3 covers both bits. Right after construction the flags are 0x2 and the user
            // is null, so the avatar gets a null url, the time text gets 0, and the name becomes
            // the text "null" produced by String.valueOf.
            if ((dirtyFlags & 0x3L) != 0) {
                    // READ muteUser.avatarUrl
                    if (muteUser != null) {
                        islandMemberItemMuteAvatar = muteUser.getAvatarUrl();
                    }
                    // READ String.valueOf(muteUser.nickName)
                    if (muteUser != null) {
                        stringValueOfUserNickName = muteUser.getNickName();
                    }
                    if (muteUser != null) {
                        muteUserExpireTime = muteUser.getExpireTime();
                    }

                    stringValueOfUserNickName = java.lang.String.valueOf(stringValueOfUserNickName);
            }
            // batch execute
            if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingsKt.loadImage(this.avatarImage, islandMemberItemMuteAvatar);
                TextViewBindingAdapter.setText(this.nameText, stringValueOfUserNickName);
                ViewBindingsKt.setDurationText(this.muteTimeText, muteUserExpireTime);
            }
        }
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            boolean variableSet = true;
                if (1 == variableId) {
                    setUser((IslandMuteUserEntity) variable);
                }
                else {
                    variableSet = false;
                }
            return variableSet;
        }
            /**
             * The view change is deferred: this only records the entity and bit 0x1, notifies
             * property id 1, and schedules the pass that runs executeBindings.
             */
            public void setUser(@Nullable IslandMuteUserEntity Entity) {
                this.muteUser = Entity;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            }
    }
