/*
 * Binds the R.layout.is_activity_island_manage_v3 layout to typed fields under a TintLinearLayout
 * root: seventeen SettingCardView cards, five TextView labels and a TintLinearLayout section. The
 * inflate overloads build the tree and pass it to bind. bind performs twenty-three lookups in a
 * fixed order, casts each hit and, on success, passes every view to the private constructor, which
 * keeps each one as a field. The first missing id stops the sequence with a NullPointerException
 * that names that resource, so a returned binding has no null fields. Callers reach the top view
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.SettingCardView;

/**
 * The binding cannot change after construction. Every field is final and public except root, which
 * is read through getRoot.
 */
public final class SettingCardsBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    @NonNull
    public final SettingCardView firstCard;

    @NonNull
    public final SettingCardView secondCard;

    @NonNull
    public final SettingCardView thirdCard;

    @NonNull
    public final SettingCardView fourthCard;

    /**
     * This is found by id below the root. It is a separate view from root even though both have
     * the same type.
     */
    @NonNull
    public final TintLinearLayout section;

    /**
     * The five labels are bound from ids with number suffixes (firstLabel2, secondLabel2,
     * thirdLabel3, fourthLabel3 and fifthLabel3), which differ from the field names.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final SettingCardView fifthCard;

    @NonNull
    public final SettingCardView sixthCard;

    @NonNull
    public final SettingCardView seventhCard;

    @NonNull
    public final SettingCardView eighthCard;

    @NonNull
    public final SettingCardView ninthCard;

    @NonNull
    public final SettingCardView tenthCard;

    @NonNull
    public final SettingCardView eleventhCard;

    /**
     * Unlike the other cards, this one is read from R.id.menuItemSeventh rather than an id
     * matching its field name. Renaming either the field or the id means the lookup in bind must
     * be changed to match.
     */
    @NonNull
    public final SettingCardView twelfthCard;

    @NonNull
    public final SettingCardView thirteenthCard;

    @NonNull
    public final SettingCardView fourteenthCard;

    @NonNull
    public final SettingCardView fifteenthCard;

    @NonNull
    public final SettingCardView sixteenthCard;

    @NonNull
    public final SettingCardView seventeenthCard;

    /**
     * There are twenty-four parameters, most of them SettingCardView. The call in bind must list
     * them in exactly this order, because swapping two cards still compiles and puts the wrong
     * view in each field.
     */
    private SettingCardsBinding(@NonNull TintLinearLayout root, @NonNull SettingCardView firstCard,
            @NonNull SettingCardView secondCard, @NonNull SettingCardView thirdCard,
            @NonNull SettingCardView fourthCard, @NonNull TintLinearLayout section,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull SettingCardView fifthCard,
            @NonNull SettingCardView sixthCard, @NonNull SettingCardView seventhCard,
            @NonNull SettingCardView eighthCard, @NonNull SettingCardView ninthCard,
            @NonNull SettingCardView tenthCard, @NonNull SettingCardView eleventhCard,
            @NonNull SettingCardView twelfthCard, @NonNull SettingCardView thirteenthCard,
            @NonNull SettingCardView fourteenthCard, @NonNull SettingCardView fifteenthCard,
            @NonNull SettingCardView sixteenthCard, @NonNull SettingCardView seventeenthCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.section = section;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.seventhCard = seventhCard;
        this.eighthCard = eighthCard;
        this.ninthCard = ninthCard;
        this.tenthCard = tenthCard;
        this.eleventhCard = eleventhCard;
        this.twelfthCard = twelfthCard;
        this.thirteenthCard = thirteenthCard;
        this.fourteenthCard = fourteenthCard;
        this.fifteenthCard = fifteenthCard;
        this.sixteenthCard = sixteenthCard;
        this.seventeenthCard = seventeenthCard;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attach is false, so the root is left detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout params, and
        // attaching is done on the next lines.
        View root = inflater.inflate(R.layout.is_activity_island_manage_v3, parent, false);
        if (attachToParent) {
            // Passing a null parent with attachToParent set to true throws a NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingCardsBinding bind(@NonNull View rootView) {
        // On the first missing view the block is left with its id still in "id".
        int id;
        missingId: {
            // The lookups run from firstCard to seventeenthCard, with section and the labels
            // checked between fourthCard and fifthCard. That order decides which id is reported:
            // if both thirdCard and fifthLabel3 are missing, the message names thirdCard.
            id = R.id.firstCard;
            SettingCardView firstCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.secondCard;
            SettingCardView secondCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.thirdCard;
            SettingCardView thirdCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCard == null) {
                break missingId;
            }

            id = R.id.fourthCard;
            SettingCardView fourthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (fourthCard == null) {
                break missingId;
            }

            // The cast needs a TintLinearLayout, so a plain LinearLayout under R.id.section throws
            // ClassCastException here.
            id = R.id.section;
            TintLinearLayout section = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }

            id = R.id.firstLabel2;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondLabel2;
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.thirdLabel3;
            TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourthLabel3;
            TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fifthLabel3;
            TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.fifthCard;
            SettingCardView fifthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (fifthCard == null) {
                break missingId;
            }

            id = R.id.sixthCard;
            SettingCardView sixthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (sixthCard == null) {
                break missingId;
            }

            id = R.id.seventhCard;
            SettingCardView seventhCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (seventhCard == null) {
                break missingId;
            }

            id = R.id.eighthCard;
            SettingCardView eighthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (eighthCard == null) {
                break missingId;
            }

            id = R.id.ninthCard;
            SettingCardView ninthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (ninthCard == null) {
                break missingId;
            }

            id = R.id.tenthCard;
            SettingCardView tenthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (tenthCard == null) {
                break missingId;
            }

            id = R.id.eleventhCard;
            SettingCardView eleventhCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (eleventhCard == null) {
                break missingId;
            }

            // If this lookup fails, the message names id/menuItemSeventh rather than anything
            // called twelfthCard, so search the layout by that id.
            id = R.id.menuItemSeventh;
            SettingCardView twelfthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (twelfthCard == null) {
                break missingId;
            }

            id = R.id.thirteenthCard;
            SettingCardView thirteenthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (thirteenthCard == null) {
                break missingId;
            }

            id = R.id.fourteenthCard;
            SettingCardView fourteenthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (fourteenthCard == null) {
                break missingId;
            }

            id = R.id.fifteenthCard;
            SettingCardView fifteenthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (fifteenthCard == null) {
                break missingId;
            }

            id = R.id.sixteenthCard;
            SettingCardView sixteenthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (sixteenthCard == null) {
                break missingId;
            }

            id = R.id.seventeenthCard;
            SettingCardView seventeenthCard = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
            if (seventeenthCard == null) {
                break missingId;
            }

            // This line is reached only when all twenty-three lookups returned views. rootView is
            // cast here, so a root of another type throws ClassCastException instead of the
            // missing-view error.
            return new SettingCardsBinding((TintLinearLayout) rootView, firstCard, secondCard, thirdCard, fourthCard,
                    section, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, fifthCard, sixthCard,
                    seventhCard, eighthCard, ninthCard, tenthCard, eleventhCard, twelfthCard, thirteenthCard,
                    fourteenthCard, fifteenthCard, sixteenthCard, seventeenthCard);
        }
        // The message gives the full resource name, for example "Missing required view with ID:
        // <package>:id/sixteenthCard" when that card is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
