/*
 * Binds the island_room_member_room_panel layout to typed fields: an avatar, a fans club label, a
 * name and a tag under a TintLinearLayout root. Callers either call inflate, which creates the
 * layout and then binds it, or call bind on a root they already have. bind checks the four
 * children in a fixed order and throws a NullPointerException naming the first missing id, so a
 * returned binding holds all of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.seldetia.app.ui.view.custom.IslandAvatarView;

/**
 * VIEW BINDING —— island_room_member_room_panel 布局。
 */
public final class IslandMemberBinding implements ViewBinding {

    /**
     * The same object as the view given to bind, cast there, so bind must receive the layout root
     * rather than a child.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final IslandAvatarView ivAvatar;

    @NonNull
    public final TintTextView tvFansClub;

    @NonNull
    public final TintTextView tvName;

    @NonNull
    public final FancyColorTextView tvTag;

    private IslandMemberBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull IslandAvatarView ivAvatar,
            @NonNull TintTextView tvFansClub,
            @NonNull TintTextView tvName,
            @NonNull FancyColorTextView tvTag
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvFansClub = tvFansClub;
        this.tvName = tvName;
        this.tvTag = tvTag;
    }

    @NonNull
    public static IslandMemberBinding bind(@NonNull View view) {
        // The lookup order decides which missing id is reported: iv_avatar is checked before
        // tv_fans_club, tv_name and tv_tag.
        int id = R.id.iv_avatar;
        IslandAvatarView ivAvatar = (IslandAvatarView) ViewBindings.findChildViewById(view, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_fans_club;
        TintTextView tvFansClub = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvFansClub == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_name;
        TintTextView tvName = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_tag;
        // If tv_tag names a view of another class, the cast throws ClassCastException before the
        // null check runs.
        FancyColorTextView tvTag = (FancyColorTextView) ViewBindings.findChildViewById(view, id);
        if (tvTag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new IslandMemberBinding(
                (TintLinearLayout) view,
                ivAvatar,
                tvFansClub,
                tvName,
                tvTag
        );
    }

    @NonNull
    public static IslandMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params from XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IslandMemberBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps inflate returning the layout root. Attaching is done by hand below,
        // which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.island_room_member_room_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }
}
