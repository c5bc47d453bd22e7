/*
 * Exposes the views of a search bar layout rooted in a TintLinearLayout. bind is the single entry
 * point: it resolves fifteen required views under the given root one after another. It throws
 * NullPointerException carrying the resource name of the first id that is absent. Otherwise it
 * forwards every view plus the cast root to the private constructor, whose public final fields
 * callers then read directly; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class SearchBarBinding implements ViewBinding {
    /**
     * Root received by bind and returned by getRoot.
     */
    @NonNull
    private final TintLinearLayout rootLayout;

    /**
     * Filled from the view with id emailField.
     */
    @NonNull
    public final TintEditText searchInput;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TintImageView micIcon;

    @NonNull
    public final TintImageView cameraIcon;

    @NonNull
    public final LinearLayout historyList;

    @NonNull
    public final TintLinearLayout filterLayout;

    @NonNull
    public final TintLinearLayout sortLayout;

    @NonNull
    public final TintTextView chipOne;

    @NonNull
    public final TintTextView chipTwo;

    @NonNull
    public final TintTextView chipThree;

    @NonNull
    public final TintTextView chipFour;

    @NonNull
    public final TintTextView chipFive;

    @NonNull
    public final TintTextView chipSix;

    @NonNull
    public final TintTextView chipSeven;

    /**
     * The parameters are positional and mostly of the same TintTextView type, so this order must
     * match the call in bind exactly; swapping two chips would compile and quietly wire the wrong
     * views. extraChip sits between chipFour and chipFive.
     */
    private SearchBarBinding(@NonNull TintLinearLayout rootLayout,
            @NonNull TintEditText searchInput,
            @NonNull ImageView clearIcon,
            @NonNull TintImageView micIcon,
            @NonNull TintImageView cameraIcon,
            @NonNull LinearLayout historyList,
            @NonNull TintLinearLayout filterLayout,
            @NonNull TintLinearLayout sortLayout,
            @NonNull TintTextView chipOne,
            @NonNull TintTextView chipTwo,
            @NonNull TintTextView chipThree,
            @NonNull TintTextView chipFour,
            @NonNull TintTextView extraChip,
            @NonNull TintTextView chipFive,
            @NonNull TintTextView chipSix,
            @NonNull TintTextView chipSeven) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.historyList = historyList;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.chipFive = chipFive;
        this.chipSix = chipSix;
        this.chipSeven = chipSeven;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; when a break occurs it names the view that was
        // missing.
        int id;
        // Breaking out of this block skips the return and lands on the throw; the block cannot
        // finish any other way since it ends with a return.
        missingId: {
            id = R.id.emailField;
            // The declared type of the local decides the expected view class; a view with this id
            // of another class throws ClassCastException rather than producing null.
            TintEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.micIcon;
            TintImageView micIcon = ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }

            id = R.id.cameraIcon;
            TintImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.id.historyList;
            LinearLayout historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.filterLayout;
            TintLinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.sortLayout;
            TintLinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) {
                break missingId;
            }

            id = R.id.chipOne;
            TintTextView chipOne = ViewBindings.findChildViewById(rootView, id);
            if (chipOne == null) {
                break missingId;
            }

            id = R.id.chipTwo;
            TintTextView chipTwo = ViewBindings.findChildViewById(rootView, id);
            if (chipTwo == null) {
                break missingId;
            }

            id = R.id.chipThree;
            TintTextView chipThree = ViewBindings.findChildViewById(rootView, id);
            if (chipThree == null) {
                break missingId;
            }

            id = R.id.chipFour;
            TintTextView chipFour = ViewBindings.findChildViewById(rootView, id);
            if (chipFour == null) {
                break missingId;
            }

            // Required like the others: a layout without extraChip fails bind even when the chips
            // before and after it are present.
            id = R.id.extraChip;
            TintTextView extraChip = ViewBindings.findChildViewById(rootView, id);
            if (extraChip == null) {
                break missingId;
            }

            id = R.id.chipFive;
            TintTextView chipFive = ViewBindings.findChildViewById(rootView, id);
            if (chipFive == null) {
                break missingId;
            }

            id = R.id.chipSix;
            TintTextView chipSix = ViewBindings.findChildViewById(rootView, id);
            if (chipSix == null) {
                break missingId;
            }

            id = R.id.chipSeven;
            TintTextView chipSeven = ViewBindings.findChildViewById(rootView, id);
            if (chipSeven == null) {
                break missingId;
            }

            // Argument order mirrors the constructor's parameter list; for example extraChip is
            // the thirteenth argument, between chipFour and chipFive. The cast throws
            // ClassCastException if the root is not a TintLinearLayout.
            return new SearchBarBinding((TintLinearLayout) rootView, searchInput, clearIcon, micIcon, cameraIcon, historyList, filterLayout, sortLayout, chipOne, chipTwo, chipThree, chipFour, extraChip, chipFive, chipSix, chipSeven);
        }
        // Only the failing id reaches here; getResourceName expands it to package:type/name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
