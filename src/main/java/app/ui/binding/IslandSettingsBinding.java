/*
 * Binds the invite popup layout is_popup_island_invite, whose root is a TintConstraintLayout,
 * exposing the root and ten child views as final fields. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, then calls bind. bind resolves every required ID
 * in a fixed order inside a labeled block and throws naming the first one it cannot find. Three of
 * the required views are checked but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldetia.app.R;

public final class IslandSettingsBinding implements ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final TintImageView avatarImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TintTextView tvAction;

    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final LinearLayout layoutThree;

    @NonNull
    public final LinearLayout layoutFour;

    @NonNull
    public final LinearLayout layoutFive;

    /**
     * avatarShape, layoutTinted and layoutPlain must be present for bind to succeed, but no field
     * keeps them. Several parameters share a type, such as the five trailing LinearLayouts, so the
     * argument order in bind must match this list exactly.
     */
    private IslandSettingsBinding(@NonNull TintConstraintLayout rootView, @NonNull TintImageView avatarImage, @NonNull ShapeableImageView avatarShape, @NonNull TintLinearLayout layoutTinted,
            @NonNull LinearLayout layoutPlain, @NonNull RecyclerView listView,
            @NonNull TextView textPrimary, @NonNull TintTextView tvAction,
            @NonNull TextView textSecondary, @NonNull LinearLayout layoutOne,
            @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
            @NonNull LinearLayout layoutFour, @NonNull LinearLayout layoutFive) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.listView = listView;
        this.textPrimary = textPrimary;
        this.tvAction = tvAction;
        this.textSecondary = textSecondary;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IslandSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout root, which
        // bind casts.
        View root = inflater.inflate(R.layout.is_popup_island_invite, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise a
            // NullPointerException is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IslandSettingsBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and is reported by its resource name.
        int id;
        // id is declared before the block so that it still holds the failing ID after a break.
        missingId: {
            // Checks run top to bottom. For example, with both avatarShape and tvAction missing,
            // the exception names avatarShape only.
            id = R.id.avatarImage10;
            TintImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage10);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.avatarShape;
            ShapeableImageView avatarShape = ViewBindings.findChildViewById(rootView, R.id.avatarShape);
            if (avatarShape == null) {
                break missingId;
            }

            id = R.id.layoutTinted;
            TintLinearLayout layoutTinted = ViewBindings.findChildViewById(rootView, R.id.layoutTinted);
            if (layoutTinted == null) {
                break missingId;
            }

            // layoutPlain is bound from footerLayout3; field names here generally differ from the
            // layout IDs.
            id = R.id.footerLayout3;
            LinearLayout layoutPlain = ViewBindings.findChildViewById(rootView, R.id.footerLayout3);
            if (layoutPlain == null) {
                break missingId;
            }

            id = R.id.recyclerView7;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.recyclerView7);
            if (listView == null) {
                break missingId;
            }

            id = R.id.secondText4;
            // textPrimary comes from secondText4 and textSecondary from secondText2. Both are
            // TextViews, so swapping them in the constructor call would still compile.
            TextView textPrimary = ViewBindings.findChildViewById(rootView, R.id.secondText4);
            if (textPrimary == null) {
                break missingId;
            }

            id = R.id.tvAction;
            TintTextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tvAction);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.secondText2;
            TextView textSecondary = ViewBindings.findChildViewById(rootView, R.id.secondText2);
            if (textSecondary == null) {
                break missingId;
            }

            id = R.id.VideoPlayImageDialog1;
            // layoutOne is bound from VideoPlayImageDialog1, layoutFour from fourthLinear, and
            // layoutFive from fifthLinear.
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, R.id.VideoPlayImageDialog1);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.layoutTwo2;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, R.id.layoutTwo2);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.layoutThree2;
            LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, R.id.layoutThree2);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.fourthLinear;
            LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, R.id.fourthLinear);
            if (layoutFour == null) {
                break missingId;
            }

            id = R.id.fifthLinear;
            LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, R.id.fifthLinear);
            if (layoutFive == null) {
                break missingId;
            }


            // The cast requires the root to be a TintConstraintLayout and runs only after every
            // child lookup has succeeded.
            return new IslandSettingsBinding((TintConstraintLayout) rootView, avatarImage, avatarShape
                    , layoutTinted, layoutPlain, listView, textPrimary, tvAction, textSecondary, layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive);
        }
        // Builds the message from the full resource name of the first missing ID, of the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
