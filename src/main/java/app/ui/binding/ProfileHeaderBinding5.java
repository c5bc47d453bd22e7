/*
 * Binds a constraint-layout profile header with avatar, badge, name and description views. bind is
 * the only factory: it looks up the four views in order, recording each id before its lookup. It
 * either returns a holder with all fields set or throws a NullPointerException whose message
 * carries the resource name of the first absent view. There is no inflate method, so the caller
 * supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;

import com.seldetia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding5 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TintImageView badgeImage;

    @NonNull
    public final TintTextView nameText;

    @NonNull
    public final TintTextView descText;

    private ProfileHeaderBinding5(@NonNull TintConstraintLayout rootView, @NonNull CircleImageView avatarImage,
            @NonNull TintImageView badgeImage, @NonNull TintTextView nameText, @NonNull TintTextView descText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileHeaderBinding5 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        // Worked case: if the avatar and badge exist but the name view does not, the break leaves
        // id at R.id.nameText6 and the description lookup never runs.
        missingId: {
            id = R.id.profileHeader5AvatarImage;
            CircleImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.profileHeader5BadgeImage;
            TintImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.nameText6;
            // The assignment enforces the type: a view with this id that is not a TintTextView
            // throws ClassCastException rather than taking the missing-view path.
            TintTextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.profileHeader5DescText;
            TintTextView descText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The root must be a TintConstraintLayout, since it is cast without a check.
            return new ProfileHeaderBinding5((TintConstraintLayout) rootView, avatarImage, badgeImage, nameText,
                    descText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
