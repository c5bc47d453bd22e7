/*
 * Binds the R.layout.is_popup_channel_invite layout to typed fields for its text views and linear
 * layouts under a TintConstraintLayout root. The single inflate method builds the tree and passes
 * it to bind. bind checks fourteen ids in a fixed order, casts each hit and passes the views to
 * the private constructor. If any id is absent, the sequence ends with a NullPointerException that
 * names it, so a returned binding holds no null fields. There is no one-argument inflate, so every
 * caller passes a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldetia.app.R;

public final class SignItemBinding implements ViewBinding {
    @NonNull
    private final TintConstraintLayout root;

    @NonNull
    public final LinearLayout firstLinear;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView firstText;

    /**
     * This TintTextView field is bound from R.id.tintText2 and kept separate from the plain
     * TextView fields.
     */
    @NonNull
    public final TintTextView tintText;

    @NonNull
    public final TextView secondText;

    /**
     * The field is named thirdText but is read from R.id.countText8, so a failure on it reports
     * countText8.
     */
    @NonNull
    public final TextView thirdText;

    /**
     * secondLinear and thirdLinear come from R.id.layoutTwo2 and R.id.layoutThree2. The fourth to
     * sixth linear layouts use ids that match their field names.
     */
    @NonNull
    public final LinearLayout secondLinear;

    @NonNull
    public final LinearLayout thirdLinear;

    @NonNull
    public final LinearLayout fourthLinear;

    @NonNull
    public final LinearLayout fifthLinear;

    @NonNull
    public final LinearLayout sixthLinear;

    /**
     * The argument order in bind's call must match this list exactly. Many parameters share a
     * type, such as the five LinearLayout and three TextView views, so a swap would compile and
     * put the wrong view in a field.
     */
    private SignItemBinding(@NonNull TintConstraintLayout root, @NonNull TintImageView iconImage,
            @NonNull ShapeableImageView shapeImage, @NonNull TintLinearLayout tintLinear,
            @NonNull LinearLayout firstLinear, @NonNull RelativeLayout relativeLayout,
            @NonNull TextView firstText, @NonNull TintTextView tintText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull LinearLayout secondLinear, @NonNull LinearLayout thirdLinear,
            @NonNull LinearLayout fourthLinear, @NonNull LinearLayout fifthLinear,
            @NonNull LinearLayout sixthLinear) {
        this.root = root;
        this.firstLinear = firstLinear;
        this.relativeLayout = relativeLayout;
        this.firstText = firstText;
        this.tintText = tintText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondLinear = secondLinear;
        this.thirdLinear = thirdLinear;
        this.fourthLinear = fourthLinear;
        this.fifthLinear = fifthLinear;
        this.sixthLinear = sixthLinear;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return root;
    }

    /**
     * This is the only inflate method. A caller with no parent passes null and false, which leaves
     * the root detached.
     */
    @NonNull
    public static SignItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A non-null parent still lets LayoutInflater build the
        // root's layout params before the manual attach below.
        View root = inflater.inflate(R.layout.is_popup_channel_invite, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent; a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignItemBinding bind(@NonNull View rootView) {
        // On the first missing view the block is left with its id still in "id".
        int id;
        missingId: {
            // The view under R.id.emojiButton must be a TintImageView. Any other type throws
            // ClassCastException before any later id is checked.
            id = R.id.emojiButton;
            TintImageView iconImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // R.id.avatarShape is cast to ShapeableImageView here, while IslandListBinding casts
            // the same id name to TintImageView. Each cast holds only for the layout that binding
            // inflates.
            id = R.id.avatarShape;
            ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (shapeImage == null) {
                break missingId;
            }

            id = R.id.layoutTinted;
            TintLinearLayout tintLinear = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tintLinear == null) {
                break missingId;
            }

            id = R.id.firstLinear;
            LinearLayout firstLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLinear == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.firstText6;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tintText2;
            TintTextView tintText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (tintText == null) {
                break missingId;
            }

            id = R.id.secondText2;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.countText8;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.layoutTwo2;
            LinearLayout secondLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLinear == null) {
                break missingId;
            }

            id = R.id.layoutThree2;
            LinearLayout thirdLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdLinear == null) {
                break missingId;
            }

            id = R.id.fourthLinear;
            LinearLayout fourthLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthLinear == null) {
                break missingId;
            }

            id = R.id.fifthLinear;
            LinearLayout fifthLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthLinear == null) {
                break missingId;
            }

            id = R.id.sixthLinear;
            LinearLayout sixthLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthLinear == null) {
                break missingId;
            }

            // This line is reached only after all fourteen lookups succeed, and the root cast to
            // TintConstraintLayout happens only at this point.
            return new SignItemBinding((TintConstraintLayout) rootView, iconImage, shapeImage, tintLinear, firstLinear, relativeLayout, firstText, tintText, secondText, thirdText, secondLinear, thirdLinear, fourthLinear, fifthLinear, sixthLinear);
        }
        // getResourceName produces the package:type/entry form, for example "Missing required view
        // with ID: <package>:id/countText8" when the thirdText view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
