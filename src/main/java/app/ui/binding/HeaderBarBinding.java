/*
 * Gives typed access to the views of a header layout whose root is a TintConstraintLayout. The
 * static bind method is the only way to get an instance. It looks up twelve required views under
 * the given root in a fixed order and stops at the first absent one, throwing with its resource
 * name. Otherwise it hands them to the private constructor with the root cast to
 * TintConstraintLayout, and getRoot returns that same root. All fields are final and set once, so
 * the binding reflects the tree as it stood when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

public final class HeaderBarBinding implements ViewBinding {
    /**
     * The view passed to bind, returned as-is by getRoot.
     */
    @NonNull
    private final TintConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TintLinearLayout tabContainer;

    @NonNull
    public final TintTextView firstTab;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TintTextView secondTab;

    @NonNull
    public final TintTextView thirdTab;

    @NonNull
    public final TintTextView fourthTab;

    private HeaderBarBinding(@NonNull TintConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TintView spacerOne,
            @NonNull TintView spacerTwo,
            @NonNull ImageView icon,
            @NonNull TintLinearLayout tabContainer,
            @NonNull TintTextView firstTab,
            @NonNull TintTextView extraTab,
            @NonNull TextView subtitleText,
            @NonNull TintTextView secondTab,
            @NonNull TintTextView thirdTab,
            @NonNull TintTextView fourthTab,
            @NonNull TintTextView extraTabTwo) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.tabContainer = tabContainer;
        this.firstTab = firstTab;
        this.subtitleText = subtitleText;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HeaderBarBinding bind(@NonNull View rootView) {
        // Declared before the labelled block so that, after a break, it still holds the id whose
        // lookup failed, for the message below.
        int id;
        // Each lookup that returns null breaks out past the return to the throw; the block can
        // only end by return or break. Example: with icon2 and fourthTab both absent, the icon2
        // lookup breaks first and the message names icon2.
        missingId: {
            id = R.id.btn;
            // findChildViewById returns null when no descendant of rootView has the id; a match of
            // another view class fails with ClassCastException at this assignment instead.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.bottomLine;
            TintView spacerOne = ViewBindings.findChildViewById(rootView, id);
            if (spacerOne == null) {
                break missingId;
            }

            id = R.id.columnLine;
            TintView spacerTwo = ViewBindings.findChildViewById(rootView, id);
            if (spacerTwo == null) {
                break missingId;
            }

            id = R.id.icon2;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            TintLinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.firstTab2;
            TintTextView firstTab = ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) {
                break missingId;
            }

            id = R.id.extraTab;
            TintTextView extraTab = ViewBindings.findChildViewById(rootView, id);
            if (extraTab == null) {
                break missingId;
            }

            id = R.id.subtitleText6;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.secondTab;
            TintTextView secondTab = ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }

            id = R.id.thirdTab;
            TintTextView thirdTab = ViewBindings.findChildViewById(rootView, id);
            if (thirdTab == null) {
                break missingId;
            }

            id = R.id.fourthTab;
            TintTextView fourthTab = ViewBindings.findChildViewById(rootView, id);
            if (fourthTab == null) {
                break missingId;
            }

            id = R.id.extraTabTwo;
            TintTextView extraTabTwo = ViewBindings.findChildViewById(rootView, id);
            if (extraTabTwo == null) {
                break missingId;
            }

            // Arguments follow the constructor's positional order; the cast throws
            // ClassCastException if the root is not a TintConstraintLayout, even after all lookups
            // passed.
            return new HeaderBarBinding((TintConstraintLayout) rootView, titleText, spacerOne, spacerTwo, icon, tabContainer, firstTab, extraTab, subtitleText, secondTab, thirdTab, fourthTab, extraTabTwo);
        }
        // getResourceName turns the numeric id into its full package:type/name form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
