/*
 * Binds the is_activity_island_create layout, whose root is a LinearLayout, and exposes six of its
 * children as typed fields. inflate and inflateWithParent build the hierarchy, then bind looks up
 * nine child ids in a fixed order. The first id that is not found stops the chain, and the
 * exception message names it. After construction the object only hands back the views it found and
 * never looks anything up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seldetia.app.R;

public final class ProfileEditBinding4 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under R.id.inputText, the same id that EditTextBinding3 binds in a different layout.
     */
    @NonNull
    public final EditText inputText;

    /**
     * Holds the ImageView found under R.id.icon4.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Holds the RoundedImageView found under R.id.avatar9; the cast fails with ClassCastException
     * if the layout declares a plain ImageView there.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * Found under R.id.badgeImage3.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Holds the TextView found under R.id.chipOne.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds the TextView found under R.id.message.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Called only from bind once all nine lookups have succeeded, so every argument is non-null.
     */
    private ProfileEditBinding4(
            @NonNull LinearLayout rootLayout,
            @NonNull EditText inputText,
            @NonNull ImageView iconImage,
            @NonNull RoundedImageView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView subtitleTextExtra,
            @NonNull LinearLayout badgeLayout,
            @NonNull FrameLayout layoutChildren
    ) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * A form with no parent: no parent-derived layout params and no attachment.
     */
    @NonNull
    public static ProfileEditBinding4 inflate(@NonNull final LayoutInflater inflater) {
        return ProfileEditBinding4.inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand only when attachToParent is true; bind
     * runs after the attachment.
     */
    @NonNull
    public static ProfileEditBinding4 inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.is_activity_island_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ProfileEditBinding4.bind(root);
    }

    @NonNull
    public static ProfileEditBinding4 bind(@NonNull View rootView) {
        // viewId follows each lookup. For example, if every view up to badgeLayout2 is found but
        // R.id.layoutChildren is missing, the message names layoutChildren.
        int viewId = R.id.inputText;
        EditText inputText = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.inputText);
        if (inputText != null) {
            viewId = R.id.icon4;
            ImageView iconImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon4);
            if (iconImage != null) {
                viewId = R.id.avatar9;
                RoundedImageView avatarImage = (RoundedImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.avatar9);
                if (avatarImage != null) {
                    viewId = R.id.badgeImage3;
                    ImageView badgeImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.badgeImage3);
                    if (badgeImage != null) {
                        viewId = R.id.chipOne;
                        TextView titleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.chipOne);
                        if (titleText != null) {
                            viewId = R.id.message;
                            TextView subtitleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.message);
                            if (subtitleText != null) {
                                viewId = R.id.subtitleTextExtra;
                                TextView subtitleTextExtra = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleTextExtra);
                                if (subtitleTextExtra != null) {
                                    viewId = R.id.badgeLayout2;
                                    // The cast assumes the view under R.id.badgeLayout2 is a
                                    // LinearLayout; R.id.layoutChildren on the next lookup must
                                    // likewise be a FrameLayout.
                                    LinearLayout badgeLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.badgeLayout2);
                                    if (badgeLayout != null) {
                                        viewId = R.id.layoutChildren;
                                        FrameLayout layoutChildren = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutChildren);
                                        if (layoutChildren != null) {
                                            // Throws ClassCastException here if the root of the
                                            // layout is not a LinearLayout.
                                            return new ProfileEditBinding4(
                                                    (LinearLayout)rootView, inputText, iconImage, avatarImage, badgeImage, titleText, subtitleText, subtitleTextExtra, badgeLayout, layoutChildren
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the recorded id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
