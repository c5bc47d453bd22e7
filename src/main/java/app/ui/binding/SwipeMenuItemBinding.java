/*
 * Binds a swipeable list row whose root is a SwipeMenuLayout, resolving eleven child views in a
 * fixed order and then taking the root itself as swipeMenu. All ids and the layout used by inflate
 * resolve through com.seldetia.app.data.R, the R class imported here. inflate adds the detached
 * root to the parent on request and then runs bind. bind throws a NullPointerException naming the
 * first child id it cannot find, so callers receive either every field filled or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * rootView and swipeMenu end up holding the same SwipeMenuLayout instance, so getRoot() and
 * swipeMenu refer to one view.
 */
public final class SwipeMenuItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout actionFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TintImageView badgeImage;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SwipeMenuLayout swipeMenu;

    private SwipeMenuItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull ImageView extraIcon,
            @NonNull FrameLayout contentFrame, @NonNull FrameLayout actionFrame, @NonNull ImageView iconImage,
            @NonNull CircleImageView avatarImage, @NonNull TintImageView badgeImage, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull RelativeLayout titleLayout, @NonNull TintTextView titleText,
            @NonNull LinearLayout contentLayout, @NonNull SwipeMenuLayout swipeMenu) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.actionFrame = actionFrame;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.swipeMenu = swipeMenu;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps the returned root as the SwipeMenuLayout; with attach true
        // LayoutInflater would return the parent, and the casts in bind would then fail.
        View root = inflater.inflate(R.layout.is_item_entry_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeMenuItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            // The extra icon is checked first, so a row layout lacking it fails before any other
            // view is looked up.
            id = R.id.extraIcon;
            ImageView extraIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.id.circleAvatarItemFrameLayout;
            FrameLayout contentFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.actionFrame;
            FrameLayout actionFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionFrame == null) {
                break missingId;
            }

            id = R.id.cover2;
            // Each lookup's type is enforced only by its assignment: a view with this id that is
            // not an ImageView throws ClassCastException here instead of taking the missing-view
            // path.
            ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.avatar9;
            CircleImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.refreshTag;
            TintImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.timageDesc;
            ImageView leftIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            // The view found under R.id.child03 is stored as rightIcon and needs only to be an
            // ImageView.
            id = R.id.child03;
            ImageView rightIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // This id comes from com.seldetia.app.data.R rather than a numeric constant, so the
            // title view in this layout must carry that same id.
            id = R.id.tv_title;
            TintTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.jumpComment;
            LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The swipe menu is taken by casting the root rather than by lookup, because
            // findChildViewById searches only below the root and would never return the root
            // itself.
            SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;

            // The same root is cast again for the rootView field; if the root is of another type,
            // the ClassCastException has already been thrown by the cast above.
            return new SwipeMenuItemBinding((SwipeMenuLayout) rootView, extraIcon, contentFrame, actionFrame,
                    iconImage, avatarImage, badgeImage, leftIcon, rightIcon, titleLayout, titleText, contentLayout,
                    swipeMenu);
        }
        // If only the title text is missing, id still holds R.id.tv_title here, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
