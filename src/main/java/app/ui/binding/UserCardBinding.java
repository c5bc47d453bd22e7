/*
 * Binds an already inflated user card to typed references: avatar views plus a column of tinted
 * texts for name, level, fans, follow, description and tag. bind is the only entry point. It
 * checks nine child ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id not found. Each binding only wraps the views it was
 * given and shares no state with other instances.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.IslandAvatarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserCardBinding implements ViewBinding {

    /**
     * Private root, exposed through getRoot typed as TintLinearLayout.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final IslandAvatarView avatar;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TintTextView nameText;

    @NonNull
    public final TintTextView levelText;

    @NonNull
    public final TintTextView fansText;

    @NonNull
    public final TintTextView followText;

    @NonNull
    public final TintTextView descText;

    @NonNull
    public final TintTextView tagText;

    private UserCardBinding(@NonNull TintLinearLayout rootView, @NonNull IslandAvatarView avatar,
            @NonNull CircleImageView avatarImage, @NonNull TintLinearLayout infoLayout,
            @NonNull TintTextView nameText, @NonNull TintTextView levelText,
            @NonNull TintTextView fansText, @NonNull TintTextView followText,
            @NonNull TintTextView descText, @NonNull TintTextView tagText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.fansText = fansText;
        this.followText = followText;
        this.descText = descText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCardBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out here with id holding that view's id. For example, if fansText
        // is absent, the avatar, avatar image, info layout, name and level lookups have already
        // succeeded. id equals R.id.fansText2 at the break, and follow, description and tag are
        // never looked up.
        missingId: {
            // IslandAvatarView and CircleImageView are both required. The lookup types must match
            // the views in the layout, or the assignment from the generic lookup throws
            // ClassCastException.
            id = R.id.avatar2;
            IslandAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatarImage2;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The view under R.id.frameLayout6 is read as a TintLinearLayout and is required like
            // the others.
            id = R.id.frameLayout6;
            TintLinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.nameText6;
            TintTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.levelText;
            TintTextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.fansText2;
            TintTextView fansText = ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.followText;
            TintTextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.descText;
            TintTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tagText;
            TintTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the root is cast to TintLinearLayout
            // here.
            return new UserCardBinding((TintLinearLayout) rootView, avatar, avatarImage, infoLayout,
                    nameText, levelText, fansText, followText, descText, tagText);
        }
        // The message carries the full resource name from getResourceName, which throws
        // Resources.NotFoundException instead if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
