package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with a ConstraintLayout root and a nested toolbar. All public fields are
 * non-null once bind returns.
 */
public final class ProfileEditBinding3 implements ViewBinding {
    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ToolbarBinding5 actToolbar;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Argument order must match the call at the end of bind. Many views share a type, so a swapped
     * pair would still compile and would bind the wrong view.
     */
    private ProfileEditBinding3(@NonNull ConstraintLayout root, @NonNull ToolbarBinding5 toolbar,
            @NonNull Button saveButton, @NonNull EditText nameInput, @NonNull EditText emailInput,
            @NonNull EditText phoneInput, @NonNull ImageView photoImage,
            @NonNull ImageView ivClear, @NonNull ImageView buttonImage,
            @NonNull ImageView closeImage, @NonNull ImageView imageView4,
            @NonNull LinearLayout nameLayout, @NonNull LinearLayout emailLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
            @NonNull TextView tvHeaderTitle, @NonNull TextView tvGetVerifyCode,
            @NonNull TextView countText, @NonNull TextView tvStarCountHint,
            @NonNull TextView hintText) {
        this.root = root;
        this.actToolbar = toolbar;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.photoImage = photoImage;
        this.ivClear = ivClear;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.countText = countText;
        this.hintText = hintText;
    }

    @NonNull
    public static ProfileEditBinding3 bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        // Every view looked up here is required: a missing one throws, whether or not a public
        // field exposes it. Checks run top to bottom, so only the first missing id is reported,
        // and fixing it may reveal the next.
        missingId: {
            View toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, 2131361872);
            if (toolbar == null) {
                id = 2131361872;
                break missingId;
            }
            // ToolbarBinding5.bind runs before the remaining lookups, so any failure inside it
            // surfaces ahead of a missing id further down.
            ToolbarBinding5 binding_toolbar = ToolbarBinding5.bind(toolbar);
            Button saveButton = ViewBindings.findChildViewById(rootView, 2131361980);
            if (saveButton == null) {
                id = 2131361980;
                break missingId;
            }
            // nameInput, emailInput and phoneInput are all EditText, and only the ids tell them
            // apart. Keep each id paired with its matching variable when editing.
            EditText nameInput = ViewBindings.findChildViewById(rootView, 2131362298);
            if (nameInput == null) {
                id = 2131362298;
                break missingId;
            }
            EditText emailInput = ViewBindings.findChildViewById(rootView, 2131362310);
            if (emailInput == null) {
                id = 2131362310;
                break missingId;
            }
            EditText phoneInput = ViewBindings.findChildViewById(rootView, 2131362271);
            if (phoneInput == null) {
                id = 2131362271;
                break missingId;
            }
            ImageView photoImage = ViewBindings.findChildViewById(rootView, 2131362753);
            if (photoImage == null) {
                id = 2131362753;
                break missingId;
            }
            ImageView ivClear = ViewBindings.findChildViewById(rootView, 2131362780);
            if (ivClear == null) {
                id = 2131362780;
                break missingId;
            }
            ImageView buttonImage = ViewBindings.findChildViewById(rootView, 2131362796);
            if (buttonImage == null) {
                id = 2131362796;
                break missingId;
            }
            ImageView closeImage = ViewBindings.findChildViewById(rootView, 2131362946);
            if (closeImage == null) {
                id = 2131362946;
                break missingId;
            }
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, 2131362970);
            if (imageView4 == null) {
                id = 2131362970;
                break missingId;
            }
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, 2131363141);
            if (nameLayout == null) {
                id = 2131363141;
                break missingId;
            }
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, 2131363191);
            if (emailLayout == null) {
                id = 2131363191;
                break missingId;
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363520);
            if (recyclerView == null) {
                id = 2131363520;
                break missingId;
            }
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131364190);
            if (titleText == null) {
                id = 2131364190;
                break missingId;
            }
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, 2131364265);
            if (tvHeaderTitle == null) {
                id = 2131364265;
                break missingId;
            }
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, 2131364310);
            if (tvGetVerifyCode == null) {
                id = 2131364310;
                break missingId;
            }
            TextView countText = ViewBindings.findChildViewById(rootView, 2131364555);
            if (countText == null) {
                id = 2131364555;
                break missingId;
            }
            TextView tvStarCountHint = ViewBindings.findChildViewById(rootView, 2131364557);
            if (tvStarCountHint == null) {
                id = 2131364557;
                break missingId;
            }
            TextView hintText = ViewBindings.findChildViewById(rootView, 2131364569);
            if (hintText == null) {
                id = 2131364569;
                break missingId;
            }
            // The cast requires rootView to be a ConstraintLayout. A different root type fails
            // here with ClassCastException, not with the missing-view message.
            return new ProfileEditBinding3((ConstraintLayout) rootView, binding_toolbar, saveButton,
                    nameInput, emailInput, phoneInput, photoImage, ivClear, buttonImage,
                    closeImage, imageView4, nameLayout, emailLayout, recyclerView, titleText,
                    tvHeaderTitle, tvGetVerifyCode, countText, tvStarCountHint, hintText);
        }
        // Reached only through a break, with id set to the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
