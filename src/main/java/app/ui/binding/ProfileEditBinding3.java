/*
 * Binds a ConstraintLayout-rooted screen with a nested toolbar binding, a save button, three text
 * inputs, several images, two LinearLayouts, a RecyclerView and several labels. bind walks
 * nineteen id lookups in a fixed order and wraps the first view it finds in a ToolbarBinding5. It
 * throws a NullPointerException naming the first id it cannot find. Only when every lookup
 * succeeds does the private constructor run, so any instance has all its fields non-null.
 */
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
import com.seldetia.app.R;

public final class ProfileEditBinding3 implements ViewBinding {
    /**
     * Set from the view with id avatar6. Field names here match ids only through the lookups in
     * bind; for example, photoImage comes from iv72 and tvGetVerifyCode from subtitleText9.
     */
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

    /**
     * Wraps the view with id llContainer; callers get the ToolbarBinding5 instance, not the raw
     * view.
     */
    @NonNull
    public final ToolbarBinding5 actToolbar;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Argument order follows the lookup order in bind, not the field declaration order.
     * Neighbouring parameters often share a type, such as the five ImageViews or the six
     * TextViews, so a mismatched order at the call would compile and silently swap views.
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

    /**
     * The exception names the first failure in this order: llContainer, button, nameInput2,
     * emailInput2, phoneInput, then the images, the layouts, the list and the text views. For
     * example, if tv3 and hintText3 are both absent, only tv3 is reported.
     */
    @NonNull
    public static ProfileEditBinding3 bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        missingId: {
            View toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, R.id.llContainer);
            if (toolbar == null) {
                id = R.id.llContainer;
                break missingId;
            }
            // ToolbarBinding5.bind runs as soon as the toolbar view is found, before any later
            // view is checked. Whatever it throws therefore reaches the caller ahead of a
            // missing-view error for the rest.
            ToolbarBinding5 binding_toolbar = ToolbarBinding5.bind(toolbar);
            Button saveButton = ViewBindings.findChildViewById(rootView, R.id.button);
            if (saveButton == null) {
                id = R.id.button;
                break missingId;
            }
            EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.nameInput2);
            if (nameInput == null) {
                id = R.id.nameInput2;
                break missingId;
            }
            EditText emailInput = ViewBindings.findChildViewById(rootView, R.id.emailInput2);
            if (emailInput == null) {
                id = R.id.emailInput2;
                break missingId;
            }
            EditText phoneInput = ViewBindings.findChildViewById(rootView, R.id.phoneInput);
            if (phoneInput == null) {
                id = R.id.phoneInput;
                break missingId;
            }
            // The generic result is cast to the declared type, so any ImageView subclass is
            // accepted. A view of an unrelated class with this id throws ClassCastException here.
            ImageView photoImage = ViewBindings.findChildViewById(rootView, R.id.iv72);
            if (photoImage == null) {
                id = R.id.iv72;
                break missingId;
            }
            ImageView ivClear = ViewBindings.findChildViewById(rootView, R.id.avatar6);
            if (ivClear == null) {
                id = R.id.avatar6;
                break missingId;
            }
            ImageView buttonImage = ViewBindings.findChildViewById(rootView, R.id.buttonImage);
            if (buttonImage == null) {
                id = R.id.buttonImage;
                break missingId;
            }
            ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.closeImage2);
            if (closeImage == null) {
                id = R.id.closeImage2;
                break missingId;
            }
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.imageView42);
            if (imageView4 == null) {
                id = R.id.imageView42;
                break missingId;
            }
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.ll1);
            if (nameLayout == null) {
                id = R.id.ll1;
                break missingId;
            }
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, R.id.emailLayout);
            if (emailLayout == null) {
                id = R.id.emailLayout;
                break missingId;
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView4);
            if (recyclerView == null) {
                id = R.id.recyclerView4;
                break missingId;
            }
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText14);
            if (titleText == null) {
                id = R.id.titleText14;
                break missingId;
            }
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.tv3);
            if (tvHeaderTitle == null) {
                id = R.id.tv3;
                break missingId;
            }
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, R.id.subtitleText9);
            if (tvGetVerifyCode == null) {
                id = R.id.subtitleText9;
                break missingId;
            }
            TextView countText = ViewBindings.findChildViewById(rootView, R.id.countText6);
            if (countText == null) {
                id = R.id.countText6;
                break missingId;
            }
            TextView tvStarCountHint = ViewBindings.findChildViewById(rootView, R.id.tv9);
            if (tvStarCountHint == null) {
                id = R.id.tv9;
                break missingId;
            }
            TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText3);
            if (hintText == null) {
                id = R.id.hintText3;
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout and is reached only after all
            // nineteen lookups pass.
            return new ProfileEditBinding3((ConstraintLayout) rootView, binding_toolbar, saveButton,
                    nameInput, emailInput, phoneInput, photoImage, ivClear, buttonImage,
                    closeImage, imageView4, nameLayout, emailLayout, recyclerView, titleText,
                    tvHeaderTitle, tvGetVerifyCode, countText, tvStarCountHint, hintText);
        }
        // getResourceName maps the int back to the full resource name, which is appended to the
        // fixed prefix to build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root given to the constructor, typed as ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
