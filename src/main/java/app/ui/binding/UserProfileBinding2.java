/*
 * Binds a user-profile layout by resolving sixteen child views in order under a TintLinearLayout
 * root, then keeping the avatar, badge avatar, list and five text views as public fields. Every id
 * comes from com.luck.picture.lib.R, the R class imported here, so each must exist there for the
 * code to compile and must be carried by the inflated layout at run time. Any absent child stops
 * bind and throws a NullPointerException with that child's resource name; otherwise all results go
 * to the private constructor in a single call.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;
import com.seldetia.app.ui.view.custom.IslandAvatarView;
import com.luck.picture.lib.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserProfileBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final IslandAvatarView avatarView;

    @NonNull
    public final CircleImageView badgeAvatar;

    @NonNull
    public final MaxHeightRecyclerView recyclerView;

    @NonNull
    public final TintTextView nameText;

    @NonNull
    public final TintTextView levelText;

    @NonNull
    public final TintTextView followText;

    @NonNull
    public final TintTextView fansText;

    @NonNull
    public final TintTextView bioText;

    /**
     * Receives every looked-up view, but keeps only the root and the eight views declared as
     * public fields.
     */
    private UserProfileBinding2(@NonNull TintLinearLayout rootView, @NonNull TintImageView extraImage,
            @NonNull ConstraintLayout extraLayout, @NonNull IslandAvatarView avatarView,
            @NonNull CircleImageView badgeAvatar, @NonNull TintLinearLayout extraLayout1,
            @NonNull TintLinearLayout extraLayout2, @NonNull TintLinearLayout extraLayout3,
            @NonNull TintLinearLayout extraLayout4, @NonNull TintLinearLayout extraLayout5,
            @NonNull MaxHeightRecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull TintTextView nameText, @NonNull TintTextView levelText, @NonNull TintTextView followText,
            @NonNull TintTextView fansText, @NonNull TintTextView bioText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeAvatar = badgeAvatar;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.levelText = levelText;
        this.followText = followText;
        this.fansText = fansText;
        this.bioText = bioText;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileBinding2 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            // The back button is the first requirement, so a layout without it fails before any
            // other lookup runs.
            id = R.id.backButton;
            TintImageView extraImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraImage == null) {
                break missingId;
            }

            id = R.id.cardLayout2;
            ConstraintLayout extraLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.userProfile2AvatarView;
            IslandAvatarView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.badgeAvatar;
            CircleImageView badgeAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeAvatar == null) {
                break missingId;
            }

            id = R.id.extraLayout1;
            TintLinearLayout extraLayout1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout1 == null) {
                break missingId;
            }

            // The assignment enforces the type, not the id: the views under frameLayout6 and
            // linearLayout3 must both be TintLinearLayout instances, or the assignment throws
            // ClassCastException instead of reaching the missing-view message.
            id = R.id.frameLayout6;
            TintLinearLayout extraLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            TintLinearLayout extraLayout3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout3 == null) {
                break missingId;
            }

            id = R.id.userProfile2ExtraLayout4;
            TintLinearLayout extraLayout4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout4 == null) {
                break missingId;
            }

            id = R.id.badgeLayout;
            TintLinearLayout extraLayout5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout5 == null) {
                break missingId;
            }

            id = R.id.userProfile2RecyclerView;
            MaxHeightRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // findChildViewById searches the whole subtree below the root, so views nested inside
            // the scroll view are found just as direct children are.
            id = R.id.scrollView;
            NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.userProfile2NameText;
            TintTextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.userProfile2LevelText;
            TintTextView levelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            // followText is read from R.id.myModifyArrow and bioText from R.id.nameText10. Because
            // field names and ids differ, an edit to the layout must keep these ids on the views
            // that act as follow and bio text.
            id = R.id.myModifyArrow;
            TintTextView followText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.userProfile2FansText;
            TintTextView fansText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.nameText10;
            TintTextView bioText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            // Worked order: if only the level text is missing, the first twelve lookups succeed,
            // the break leaves id at R.id.userProfile2LevelText, and the follow, fans and bio
            // lookups are skipped.
            return new UserProfileBinding2((TintLinearLayout) rootView, extraImage, extraLayout, avatarView,
                    badgeAvatar, extraLayout1, extraLayout2, extraLayout3, extraLayout4, extraLayout5, recyclerView,
                    scrollView, nameText, levelText, followText, fansText, bioText);
        }
        // The resource name is resolved only on this failure path, so a successful bind never
        // touches the Resources lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
