/*
 * Binds a profile header layout rooted in a ConstraintLayout. bind looks up six required views
 * under the given root and throws NullPointerException naming the first missing id. Otherwise it
 * passes them with the cast root to the private constructor, whose root view getRoot later
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView badgeImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    /**
     * Every argument comes from a successful lookup in bind, in the same order as that method
     * finds them.
     */
    private ProfileHeaderBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ShapeableImageView avatarImage,
            @NonNull ShapeableImageView badgeImage,
            @NonNull TextView nameText,
            @NonNull TextView levelText,
            @NonNull TintTextView extraTextOne,
            @NonNull TintTextView titleText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.levelText = levelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
        // After a break this holds the id that was not found.
        int id;
        // Lookups run avatarImage5, badgeImage2, nameText5, levelText2, btnSend, tvTitle; e.g. if
        // only tvTitle is missing, five lookups pass and the message names tvTitle.
        missingId: {
            id = R.id.avatarImage5;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.badgeImage2;
            ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.nameText5;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.levelText2;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.btnSend;
            TintTextView extraTextOne = ViewBindings.findChildViewById(rootView, id);
            if (extraTextOne == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // The view with id tvTitle is required too, so its absence alone makes bind throw.
            TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ProfileHeaderBinding2((ConstraintLayout) rootView, avatarImage, badgeImage, nameText, levelText, extraTextOne, titleText);
        }
        // Resolves the failed id back to its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
