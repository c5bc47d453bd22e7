/*
 * Inflates or wraps a list-item layout and exposes typed references to its frame, avatar, badge,
 * title and subtitle views. inflate always inflates detached, adds the view to the parent only on
 * request, and then delegates to bind. bind looks up each required child by id in a fixed order
 * and builds the immutable holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a caller either gets a fully
 * populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;

import com.seldetia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is set once in the private constructor, and each is non-null because bind
 * reaches the constructor only after all lookups have returned a view.
 */
public final class CircleAvatarItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TintImageView badgeImage;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView subtitleText;

    private CircleAvatarItemBinding(@NonNull LinearLayout rootView, @NonNull TintView extraView,
            @NonNull FrameLayout frameLayout, @NonNull CircleImageView avatarImage,
            @NonNull TintImageView badgeImage, @NonNull TintTextView titleText,
            @NonNull TintTextView subtitleText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleAvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps the returned root as the
        // inflated layout itself, because LayoutInflater returns the parent instead when asked to
        // attach. The passed parent still lets the inflater apply the layout's own layout params.
        // Passing true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.is_channel_item_setting_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleAvatarItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        // Each step stores the id before searching, so a break leaves exactly the id of the absent
        // view; if only the avatar is missing, id holds R.id.avatar7 when control reaches the
        // throw.
        missingId: {
            id = R.id.divider;
            // The divider must be present for bind to succeed, and it is the first view checked,
            // so a layout without it fails before any other lookup runs.
            TintView extraView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            id = R.id.circleAvatarItemFrameLayout;
            FrameLayout frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.avatar7;
            CircleImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.child03;
            TintImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.circleAvatarItemTitleText;
            TintTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.titleText17;
            TintTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast has no check, so a root that is not a LinearLayout fails here with
            // ClassCastException rather than with the missing-view message.
            return new CircleAvatarItemBinding((LinearLayout) rootView, extraView, frameLayout, avatarImage,
                    badgeImage, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
