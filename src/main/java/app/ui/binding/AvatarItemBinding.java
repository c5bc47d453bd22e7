/*
 * Maps one inflated layout onto typed fields: an avatar image and a name text placed under a
 * ConstraintLayout root. bind looks up each required child by id in a fixed order and stops at the
 * first one that is missing, throwing an error that names that id. inflate builds the layout, adds
 * it to the parent if asked, and then passes the new root to bind. getRoot hands back the view
 * that bind received, so callers can add it to a screen or list row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldetia.app.R;

public final class AvatarItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TintTextView nameText;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Receives the views already found by bind; callers cannot construct it directly and must go
     * through bind or inflate.
     */
    private AvatarItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout flRoot,
            @NonNull ShapeableImageView avatar, @NonNull TintTextView nameText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so after a break it still holds the id that was
        // not found. For example, if flRoot is present but ivHead is not, the message reports
        // ivHead.
        int id;
        missingId: {
            id = R.id.flRoot;
            // findChildViewById searches the descendants of view and returns null when nothing
            // matches. The three children are checked in the order flRoot, ivHead, tvUserName, and
            // each later lookup runs only after the earlier ones succeed.
            FrameLayout flRoot = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (flRoot != null) {
                id = R.id.ivHead;
                ShapeableImageView ivHead = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (ivHead != null) {
                    id = R.id.tvUserName;
                    TintTextView tvUserName = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (tvUserName != null) {
                        // The root itself must be a ConstraintLayout. Any other root type fails
                        // this cast with a ClassCastException instead of the missing-id error.
                        return new AvatarItemBinding((ConstraintLayout) view, flRoot, ivHead, tvUserName);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so inflate returns the layout's own root rather than parent,
        // which is what bind needs. parent is still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.item_card_video_view, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation means the returned binding wraps the same root
            // whether or not it was added.
            parent.addView(root);
        }
        return bind(root);
    }
}
