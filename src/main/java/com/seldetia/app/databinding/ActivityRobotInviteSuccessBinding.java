/*
 * Binds a name label, an avatar image and a second TextView under a LinearLayout root, with bind
 * as the only factory. The three lookups run in the order name_text, avatar, tv_sure, and the
 * first null ends binding with an exception.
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
 * View binding of activity_robot_invite_success: the invited bot and the confirm button.
 */
public final class ActivityRobotInviteSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView tvSure;

    private ActivityRobotInviteSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull ImageView avatar, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.avatar = avatar;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityRobotInviteSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id the exception names when more than one view is
            // missing: name_text is reported before avatar and tv_sure.
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }
            // nameText and tvSure share a type, so passing them in each other's places would still
            // compile; the order here follows the constructor.
            return new ActivityRobotInviteSuccessBinding((LinearLayout) rootView, nameText, avatar, tvSure);
        }
        // id is the last value assigned before the break, so it names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
