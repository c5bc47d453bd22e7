/*
 * Exposes an ImageView and two TextViews found under a LinearLayout root, which bind resolves in
 * the order avatar_view, subtitle_text, name_text. Binding either yields all three views or throws
 * on the first missing one, so a caller never holds a partly filled instance.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

/**
 * View binding of activity_robot_invite_group: the bot's avatar and name and the island picker row.
 */
public final class ActivityRobotInviteGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView nameText;

    private ActivityRobotInviteGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull TextView subtitleText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityRobotInviteGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // avatar_view is bound here as an ImageView, so the view in this layout must be an
            // ImageView or a subclass of it, or the assignment throws ClassCastException.
            id = R.id.avatar_view;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // subtitleText and nameText are both TextView, so their order in this call must follow
            // the constructor's parameters, or the two fields are swapped without any error.
            return new ActivityRobotInviteGroupBinding((LinearLayout) rootView, avatarView, subtitleText, nameText);
        }
        // This runs only after a break, with id holding the lookup that returned null, for example
        // R.id.name_text when only the last view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
