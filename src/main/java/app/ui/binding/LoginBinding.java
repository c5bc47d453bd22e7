/*
 * Wraps the view tree inflated from the login layout and gives callers typed references to its
 * children, so they need no repeated lookups by id. The two inflate methods build the tree from
 * R.layout.login and pass it to bind. Bind finds each required child, checks that none is absent,
 * casts the root to TintConstraintLayout and hands everything to the private constructor. A
 * binding can only be obtained through inflate or bind, and a returned instance holds non-null
 * references. If any child is missing, bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.LoginPhoneNumberInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
    /**
     * Root of the inflated tree, the same object bind received, held with its concrete type so
     * getRoot can return it without a cast.
     */
    @NonNull
    private final TintConstraintLayout rootView;

    /**
     * The public fields below are final and set once in the constructor, so a binding keeps
     * pointing at the views of the tree it was created from; re-inflating the layout needs a new
     * binding.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final TintFrameLayout tintFrameFirst;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final TintFrameLayout tintFrameSecond;

    @NonNull
    public final TintFrameLayout tintFrameThird;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final ImageView imageFifth;

    @NonNull
    public final ImageView imageSixth;

    @NonNull
    public final LinearLayout linearFirst;

    @NonNull
    public final LoginPhoneNumberInputView phoneInput;

    @NonNull
    public final TintTextView tintTextView;

    @NonNull
    public final LinearLayout linearSecond;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FrameLayout frameThird;

    /**
     * Reached only from bind, after every argument has been checked for null; rootView and root
     * are the same object. Adding a view means adding a parameter here and a matching argument in
     * the bind call at the same position, and because many arguments share a type, a swapped pair
     * would still compile and bind the wrong view.
     */
    private LoginBinding(@NonNull TintConstraintLayout rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull Button thirdButton,
            @NonNull ConstraintLayout constraintFirst, @NonNull EditText firstInput,
            @NonNull EditText secondInput, @NonNull EditText thirdInput,
            @NonNull TintFrameLayout tintFrameFirst, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecondary, @NonNull ImageView imageSecond,
            @NonNull TintFrameLayout tintFrameSecond, @NonNull TintFrameLayout tintFrameThird,
            @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
            @NonNull ImageView imageFifth, @NonNull ImageView imageSixth,
            @NonNull LinearLayout linearThird, @NonNull LinearLayout linearFirst,
            @NonNull LoginPhoneNumberInputView phoneInput, @NonNull Space space,
            @NonNull TextView textFirst, @NonNull TintTextView tintTextView,
            @NonNull TextView textSecond, @NonNull LinearLayout linearSecond,
            @NonNull FrameLayout frameSecond, @NonNull ConstraintLayout constraintSecond,
            @NonNull FrameLayout frameThird, @NonNull TintConstraintLayout root) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.tintFrameFirst = tintFrameFirst;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.tintFrameSecond = tintFrameSecond;
        this.tintFrameThird = tintFrameThird;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.linearFirst = linearFirst;
        this.phoneInput = phoneInput;
        this.tintTextView = tintTextView;
        this.linearSecond = linearSecond;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to TintConstraintLayout, so callers can
     * use the root's own methods without casting.
     */
    @Override
    @NonNull
    public  TintConstraintLayout  getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so LayoutInflater has no parent from which
     * to build layout params for the root element.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since parent.addView is called on it
     * directly; with false, parent may be null and only takes part in inflation.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, so the returned View is the layout's own root rather
        // than the parent; passing parent still lets LayoutInflater build layout params for that
        // root.
        View view = inflater.inflate(R.layout.login, parent, false);
        // Attaching by hand after inflation has the same effect as letting the inflater attach,
        // while keeping view pointing at the inflated root that bind needs.
        if (attachToParent) {
            parent.addView(view);
        }
        // By this point the view is already added to parent when attachToParent is true, so if
        // bind throws, the view stays attached.
        return bind(view);
    }

    /**
     * Also usable on a tree inflated from the same layout by other code; rootView must be a
     * TintConstraintLayout that contains every id checked below, otherwise an exception is thrown.
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets each failed lookup jump straight past it; its only normal exit is
        // the return at its end, so reaching the code after the block means some lookup returned
        // null.
        missingId: {
            // Id is set before each lookup, so at a break it still names the view that was not
            // found.
            id = R.id.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Example: when firstButton and secondButton are found but thirdButton is not, the
            // break happens here with id equal to R.id.thirdButton, and the later lookups such as
            // constraintFirst are never tried, even if those views are missing too.
            id = R.id.thirdButton;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.constraintFirst;
            ConstraintLayout constraintFirst = ViewBindings.findChildViewById(rootView, id);
            if (constraintFirst == null) {
                break missingId;
            }

            id = R.id.firstInput;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.secondInput;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.thirdInput;
            EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = R.id.tintFrameFirst;
            TintFrameLayout tintFrameFirst = ViewBindings.findChildViewById(rootView, id);
            if (tintFrameFirst == null) {
                break missingId;
            }

            id = R.id.imageFirst;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.imageSecondary;
            ImageView imageSecondary = ViewBindings.findChildViewById(rootView, id);
            if (imageSecondary == null) {
                break missingId;
            }

            id = R.id.imageSecond;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.tintFrameSecond;
            TintFrameLayout tintFrameSecond = ViewBindings.findChildViewById(rootView, id);
            if (tintFrameSecond == null) {
                break missingId;
            }

            id = R.id.tintFrameThird;
            TintFrameLayout tintFrameThird = ViewBindings.findChildViewById(rootView, id);
            if (tintFrameThird == null) {
                break missingId;
            }

            id = R.id.imageThird;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.imageFourth;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.imageFifth;
            ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
            if (imageFifth == null) {
                break missingId;
            }

            id = R.id.imageSixth;
            ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
            if (imageSixth == null) {
                break missingId;
            }

            id = R.id.linearThird;
            LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
            if (linearThird == null) {
                break missingId;
            }

            id = R.id.linearFirst;
            LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            LoginPhoneNumberInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.textFirst;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.tintTextView;
            TintTextView tintTextView = ViewBindings.findChildViewById(rootView, id);
            if (tintTextView == null) {
                break missingId;
            }

            id = R.id.textSecond;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.linearSecond;
            LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
            if (linearSecond == null) {
                break missingId;
            }

            id = R.id.frameSecond;
            FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
            if (frameSecond == null) {
                break missingId;
            }

            id = R.id.constraintSecond;
            ConstraintLayout constraintSecond = ViewBindings.findChildViewById(rootView, id);
            if (constraintSecond == null) {
                break missingId;
            }

            id = R.id.frameThird;
            FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
            if (frameThird == null) {
                break missingId;
            }

            // The cast runs only after all children are found, so a tree missing a child reports
            // that id instead of failing on the cast; a root of any other type throws
            // ClassCastException here.
            TintConstraintLayout root = (TintConstraintLayout) rootView;

            // Arguments follow the constructor's parameter order exactly; rootView is cast again
            // here, so the first and last arguments are the same object.
            return new LoginBinding((TintConstraintLayout) rootView, firstButton, secondButton,
                    thirdButton, constraintFirst, firstInput, secondInput, thirdInput,
                    tintFrameFirst, imageFirst, imageSecondary, imageSecond, tintFrameSecond,
                    tintFrameThird, imageThird, imageFourth, imageFifth, imageSixth, linearThird,
                    linearFirst, phoneInput, space, textFirst, tintTextView, textSecond,
                    linearSecond, frameSecond, constraintSecond, frameThird, root);
        }
        // GetResourceName turns the numeric id into its full resource name, so the message shows
        // which view is missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of both
        // inflate methods, which let the exception pass to their callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
