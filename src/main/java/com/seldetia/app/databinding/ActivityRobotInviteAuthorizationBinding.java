/*
 * Gives typed access to eight views under a LinearLayout root: an ImageView, an IslandAvatarView,
 * a RecyclerView and five TextViews. The only way to get an instance is bind, which walks the ids
 * in declaration order, stops at the first one not found and throws; otherwise it passes every
 * found view to the private constructor. Nothing is inflated here, so the caller must supply a
 * view tree that already contains all eight ids.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.IslandAvatarView;

/**
 * View binding of activity_robot_invite_authorization: the bot, the chosen island, the permission list and the two buttons.
 */
public final class ActivityRobotInviteAuthorizationBinding implements ViewBinding {
    /**
     * getRoot returns this field; it is the same object as the rootView argument to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView badgeAvatar;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final IslandAvatarView avatarView;

    @NonNull
    public final TextView followText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvAuth;

    /**
     * The fields are filled only after bind has confirmed that each view is non-null, which is
     * what makes the NonNull annotations hold.
     */
    private ActivityRobotInviteAuthorizationBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeAvatar, @NonNull TextView bioText, @NonNull TextView fansText, @NonNull IslandAvatarView avatarView, @NonNull TextView followText, @NonNull RecyclerView recyclerView, @NonNull TextView tvBack, @NonNull TextView tvAuth) {
        this.rootView = rootView;
        this.badgeAvatar = badgeAvatar;
        this.bioText = bioText;
        this.fansText = fansText;
        this.avatarView = avatarView;
        this.followText = followText;
        this.recyclerView = recyclerView;
        this.tvBack = tvBack;
        this.tvAuth = tvAuth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityRobotInviteAuthorizationBinding bind(@NonNull View rootView) {
        int id;
        // This is a labelled block: a break jumps to the code after it, skipping the constructor
        // call and leaving id at the value that failed.
        missingId: {
            id = R.id.badge_avatar;
            ImageView badgeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (badgeAvatar == null) {
                break missingId;
            }
            id = R.id.bio_text;
            TextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }
            id = R.id.fans_text;
            TextView fansText = ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }
            // avatar_view is looked up as an IslandAvatarView, so the view with that id must be of
            // that type, or the implicit cast on assignment throws ClassCastException.
            id = R.id.avatar_view;
            IslandAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.follow_text;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }
            id = R.id.tv_auth;
            TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
            if (tvAuth == null) {
                break missingId;
            }
            // The argument order must match the constructor's parameter order; since five of the
            // parameters are TextView, swapping two of them compiles but binds the wrong views.
            return new ActivityRobotInviteAuthorizationBinding((LinearLayout) rootView, badgeAvatar, bioText, fansText, avatarView, followText, recyclerView, tvBack, tvAuth);
        }
        // For example, if tv_back is missing, the first six lookups succeed, id is R.id.tv_back
        // when the break fires, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
