/*
 * Wraps the views of the R.layout.is_frag_island layout in one object, so callers reach them
 * through typed final fields instead of repeated lookups. Both inflate overloads lead into bind.
 * bind searches the inflated tree for each required id in a fixed order, casts each hit to its
 * expected widget type and passes the results to the private constructor. If any id is absent,
 * bind stops at that id and throws a NullPointerException that names the resource, so a returned
 * binding always has every field set. getRoot exposes the root ConstraintLayout so it can be
 * placed on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.IslandAvatarView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final for
 * the life of the binding.
 */
public final class IslandListBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final TintImageView firstImage;

    @NonNull
    public final IslandAvatarView firstAvatar;

    @NonNull
    public final IslandAvatarView secondAvatar;

    @NonNull
    public final TintImageView secondImage;

    /**
     * The view is bound from R.id.list3, so the field name and the layout id differ; search the
     * layout by the id.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final View divider;

    /**
     * The argument order in the call inside bind must match this list exactly. Several
     * neighbouring parameters share a type, such as the two IslandAvatarView and two TintImageView
     * views, so a swap would still compile and put the wrong view in a field.
     */
    private IslandListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout firstFrame,
            @NonNull TintImageView firstImage, @NonNull IslandAvatarView firstAvatar,
            @NonNull IslandAvatarView secondAvatar, @NonNull TintImageView secondImage,
            @NonNull TintView tintView, @NonNull RecyclerView list,
            @NonNull TintFrameLayout tintFrame, @NonNull TintTextView tintText,
            @NonNull FrameLayout secondFrame, @NonNull ConstraintLayout container,
            @NonNull LinearLayout linearLayout, @NonNull FrameLayout thirdFrame, @NonNull View divider) {
        this.root = root;
        this.firstFrame = firstFrame;
        this.firstImage = firstImage;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.secondImage = secondImage;
        this.list = list;
        this.secondFrame = secondFrame;
        this.linearLayout = linearLayout;
        this.thirdFrame = thirdFrame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IslandListBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and nothing is attached, so the root gets no layout params from a
        // parent and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IslandListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When a parent is given, LayoutInflater still uses it
        // to build the root's layout params, and attaching is then done by hand on the next lines.
        View root = inflater.inflate(R.layout.is_frag_island, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true; a call like
            // inflate(inflater, null, true) throws a NullPointerException at this point.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IslandListBinding bind(@NonNull View rootView) {
        // On the first missing view the block is left with its id still in "id".
        int id;
        missingId: {
            // findChildViewById looks only among the views below rootView and returns null when
            // nothing carries the id. The cast throws ClassCastException if the view found there
            // has another type.
            id = R.id.firstFrame;
            FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.firstImage4;
            TintImageView firstImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.firstAvatar;
            IslandAvatarView firstAvatar = (IslandAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (firstAvatar == null) {
                break missingId;
            }

            id = R.id.secondAvatar;
            IslandAvatarView secondAvatar = (IslandAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (secondAvatar == null) {
                break missingId;
            }

            id = R.id.avatarShape;
            TintImageView secondImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.tintView;
            TintView tintView = (TintView) ViewBindings.findChildViewById(rootView, id);
            if (tintView == null) {
                break missingId;
            }

            id = R.id.list3;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tintFrame;
            TintFrameLayout tintFrame = (TintFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (tintFrame == null) {
                break missingId;
            }

            id = R.id.tintText3;
            TintTextView tintText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (tintText == null) {
                break missingId;
            }

            id = R.id.frameContent;
            FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            // The cast runs partway through the sequence. A root that is not a ConstraintLayout
            // therefore fails here with ClassCastException, but only after the first ten lookups
            // have succeeded.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.linearLayout5;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.thirdFrame;
            FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }

            id = R.id.divider10;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // This line is reached only when all thirteen lookups returned views. The root is cast
            // a second time for the root field.
            return new IslandListBinding((ConstraintLayout) rootView, firstFrame, firstImage, firstAvatar, secondAvatar, secondImage, tintView, list, tintFrame, tintText, secondFrame, container, linearLayout, thirdFrame, divider);
        }
        // getResourceName turns the int id into its full package:type/entry name. For example, a
        // layout without list3 yields "Missing required view with ID: <package>:id/list3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
