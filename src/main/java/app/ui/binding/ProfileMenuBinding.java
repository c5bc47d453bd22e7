/*
 * Binds the R.layout.is_activity_user_edit layout, resolved through the com.seldetia.app.data R
 * class, to typed fields for two avatar views, three text views and three menu items. inflate
 * builds the view tree and hands it to bind. bind looks up thirteen ids in order, casts each
 * result and builds the binding through the private constructor. A missing id ends the lookups
 * with a NullPointerException that names the resource, so a returned binding never holds a null
 * field. getRoot returns the TintLinearLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileMenuBinding implements ViewBinding {
    /**
     * bind casts rootView directly to TintLinearLayout, so a root of any other type fails with
     * ClassCastException, but only after all the lookups have passed.
     */
    @NonNull
    private final TintLinearLayout root;

    /**
     * This view comes from R.id.avatar5, while avatar comes from R.id.avatar12. They are separate
     * views with different types, MultiImageView and RoundedImageView.
     */
    @NonNull
    public final MultiImageView avatarGrid;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView firstText;

    /**
     * This view is bound from R.id.tv_sign, the only id in this layout written in lower case with
     * an underscore.
     */
    @NonNull
    public final TextView signText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final CommonMenuItem firstMenuItem;

    @NonNull
    public final CommonMenuItem secondMenuItem;

    @NonNull
    public final CommonMenuItem thirdMenuItem;

    /**
     * The argument order in bind's single call must match this list. Neighbouring parameters share
     * types such as TextView, LinearLayout and CommonMenuItem, so a swap would still compile and
     * put the wrong view in a field.
     */
    private ProfileMenuBinding(@NonNull TintLinearLayout root, @NonNull MultiImageView avatarGrid,
            @NonNull RoundedImageView avatar, @NonNull CommonMenuGroup groupFirst,
            @NonNull CommonMenuGroup groupSecond, @NonNull TextView firstText, @NonNull TextView signText,
            @NonNull TextView thirdText, @NonNull LinearLayout linearFirst,
            @NonNull CommonMenuItem firstMenuItem, @NonNull CommonMenuItem secondMenuItem,
            @NonNull CommonMenuItem thirdMenuItem, @NonNull LinearLayout linearSecond,
            @NonNull LinearLayout linearThird) {
        this.root = root;
        this.avatarGrid = avatarGrid;
        this.avatar = avatar;
        this.firstText = firstText;
        this.signText = signText;
        this.thirdText = thirdText;
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attach is false, so the root stays detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This R is the data module's class imported above, so the layout and every id looked up
        // in bind must be defined in it. The parent, when given, only supplies layout params,
        // because attaching happens by hand.
        View root = inflater.inflate(R.layout.is_activity_user_edit, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; otherwise this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMenuBinding bind(@NonNull View rootView) {
        // On the first missing view the block is left with its id still in "id".
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are absent. For example,
            // if both avatar5 and tv_sign are missing, the message names avatar5.
            id = R.id.avatar5;
            MultiImageView avatarGrid = (MultiImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarGrid == null) {
                break missingId;
            }

            id = R.id.avatar12;
            RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.groupFirst3;
            CommonMenuGroup groupFirst = (CommonMenuGroup) ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = R.id.groupSecond2;
            CommonMenuGroup groupSecond = (CommonMenuGroup) ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            id = R.id.firstText3;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView signText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.thirdText4;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The id findViewById142 is used as it stands, and the view under it must be a
            // LinearLayout or the cast throws.
            id = R.id.findViewById142;
            LinearLayout linearFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.firstMenuItem;
            CommonMenuItem firstMenuItem = (CommonMenuItem) ViewBindings.findChildViewById(rootView, id);
            if (firstMenuItem == null) {
                break missingId;
            }

            id = R.id.secondMenuItem;
            CommonMenuItem secondMenuItem = (CommonMenuItem) ViewBindings.findChildViewById(rootView, id);
            if (secondMenuItem == null) {
                break missingId;
            }

            id = R.id.thirdMenuItem;
            CommonMenuItem thirdMenuItem = (CommonMenuItem) ViewBindings.findChildViewById(rootView, id);
            if (thirdMenuItem == null) {
                break missingId;
            }

            id = R.id.linearSecond;
            LinearLayout linearSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSecond == null) {
                break missingId;
            }

            id = R.id.linearThird;
            LinearLayout linearThird = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearThird == null) {
                break missingId;
            }

            // This line is reached only after all thirteen lookups succeed, and the root cast
            // happens only here.
            return new ProfileMenuBinding((TintLinearLayout) rootView, avatarGrid, avatar, groupFirst, groupSecond, firstText, signText, thirdText, linearFirst, firstMenuItem, secondMenuItem, thirdMenuItem, linearSecond, linearThird);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // <package>:id/tv_sign" when the signature view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
