/*
 * Binds a form layout whose root is a TintConstraintLayout and exposes seven of its children as
 * typed fields: a button, two text inputs, an avatar image and three text views. bind looks up
 * twenty-three child ids in a fixed order, throwing a NullPointerException naming the first absent
 * one, then passes every found view to the private constructor. The constructor keeps only the
 * exposed ones, so the other lookups just require those views to exist. Only bind is offered, so
 * callers supply an already-inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;

public final class FormBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to TintConstraintLayout; getRoot returns it with that type.
     */
    @NonNull
    private final TintConstraintLayout rootView;
    @NonNull
    public final Button button;
    /**
     * Filled from the view with id R.id.nameInput2.
     */
    @NonNull
    public final EditText nameInput;
    /**
     * Filled from the view with id R.id.emailInput2; the field name and the id name differ, so
     * trace it in the layout by the id.
     */
    @NonNull
    public final EditText phoneInput;
    /**
     * Filled from the view with id R.id.avatar6.
     */
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView titleText;
    /**
     * Filled from the view with id R.id.subtitle2.
     */
    @NonNull
    public final TextView subtitleText;
    /**
     * Filled from the view with id R.id.summary.
     */
    @NonNull
    public final TextView summaryText;

    /**
     * Argument order is the only link between bind's local variables and these parameters: tv1
     * through tv10 land in obtain, obtain2, platform, title, upload and v1 through v5, in that
     * order. Reordering either list silently rewires fields, since all share the TextView type and
     * the compiler cannot catch a swap.
     */
    private FormBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull Button button,
            @NonNull EditText nameInput,
            @NonNull EditText phoneInput,
            @NonNull ImageView avatar,
            @NonNull ImageView logo1,
            @NonNull ImageView logo2,
            @NonNull ImageView logo3,
            @NonNull ImageView logo4,
            @NonNull ImageView logo5,
            @NonNull LinearLayout ll1,
            @NonNull LinearLayout ll2,
            @NonNull TextView obtain,
            @NonNull TextView obtain2,
            @NonNull TextView platform,
            @NonNull TextView title,
            @NonNull TextView upload,
            @NonNull TextView v1,
            @NonNull TextView v2,
            @NonNull TextView v3,
            @NonNull TextView v4,
            @NonNull TextView v5,
            @NonNull TextView subtitle,
            @NonNull TextView summary
    ) {
        this.rootView = rootView;
        this.button = button;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        // The five logo images, both LinearLayouts and every TextView parameter other than title,
        // subtitle and summary are not stored.
        this.avatar = avatar;
        // The parameter named title is the fourth TextView argument, which bind fills with tv4. So
        // titleText is the view found under id R.id.subtitleText9.
        this.titleText = title;
        this.subtitleText = subtitle;
        this.summaryText = summary;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding bind(@NonNull View view) {
        // Each block resolves one id among the root's children and throws on absence with the id's
        // resource name in the message; the order of the blocks decides which view is reported
        // when several are absent.
        int id = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.nameInput2;
        EditText nameInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (nameInput == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.emailInput2;
        EditText phoneInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (phoneInput == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.avatar6;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, id);
        if (avatar == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // logo1 comes from R.id.buttonImage and logo5 below from R.id.imageView42; like the other
        // logos they are only checked for presence.
        id = R.id.buttonImage;
        ImageView logo1 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logo1 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.logo2;
        ImageView logo2 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logo2 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.logo3;
        ImageView logo3 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logo3 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.logo4;
        ImageView logo4 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logo4 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.imageView42;
        ImageView logo5 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logo5 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.ll1;
        LinearLayout ll1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (ll1 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // ll2 is the view under R.id.emailLayout and, like ll1, is not kept.
        id = R.id.emailLayout;
        LinearLayout ll2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (ll2 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv1;
        TextView tv1 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv1 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv2;
        TextView tv2 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv2 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv3;
        TextView tv3 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv3 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // tv4 is the one TextView from this run that reaches a field, as titleText through the
        // constructor's title parameter.
        id = R.id.subtitleText9;
        TextView tv4 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv4 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv5;
        TextView tv5 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv5 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv6;
        TextView tv6 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv6 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // tv7 comes from R.id.countText6 rather than from an id following the tv numbering.
        id = R.id.countText6;
        TextView tv7 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv7 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv8;
        TextView tv8 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv8 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv9;
        TextView tv9 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv9 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv10;
        TextView tv10 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tv10 == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.subtitle2;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitle == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.summary;
        TextView summary = (TextView) ViewBindings.findChildViewById(view, id);
        if (summary == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // The root cast throws ClassCastException if the bound view is not a TintConstraintLayout;
        // this is reached only after all twenty-three child lookups have passed.
        return new FormBinding((TintConstraintLayout) view, button, nameInput, phoneInput, avatar,
                logo1, logo2, logo3, logo4, logo5, ll1, ll2, tv1, tv2, tv3,
                tv4, tv5, tv6, tv7, tv8, tv9, tv10, subtitle, summary);
    }
}
