/*
 * Wraps an inflated view tree rooted at a TintConstraintLayout, exposing a TintLinearLayout, a
 * RecyclerView and seven text views. There is no inflate method, so callers inflate the layout
 * elsewhere and pass its root to bind. bind checks eleven child IDs in a fixed order and returns
 * the binding only when all of them exist. Otherwise it throws an exception naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class StatsPanelBinding implements ViewBinding {
    /**
     * The TintConstraintLayout passed to bind, returned by getRoot.
     */
    @NonNull
    private final TintConstraintLayout root;

    /**
     * Resolved from R.id.statsLayout; listView below comes from R.id.listView4.
     */
    @NonNull
    public final TintLinearLayout statsLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * The seven text fields come from IDs that mix naming schemes: firstText2, optionOne2
     * (secondText), thirdText2, fourthText, fifthText, optionThree2 (sixthText) and optionFour
     * (seventhText); renaming a layout ID means editing the matching line in bind.
     */
    @NonNull
    public final TintTextView firstText;

    @NonNull
    public final TintTextView secondText;

    @NonNull
    public final TintTextView thirdText;

    @NonNull
    public final TintTextView fourthText;

    @NonNull
    public final TintTextView fifthText;

    @NonNull
    public final TintTextView sixthText;

    @NonNull
    public final TintTextView seventhText;

    /**
     * Private, so instances come only from bind, which passes the views in the same order it
     * looked them up.
     */
    private StatsPanelBinding(@NonNull TintConstraintLayout root, @NonNull TintConstraintLayout extraLayout,
            @NonNull TintLinearLayout statsLayout, @NonNull RecyclerView listView, @NonNull TintTextView extraText,
            @NonNull TintTextView firstText, @NonNull TintTextView secondText, @NonNull TintTextView thirdText,
            @NonNull TintTextView fourthText, @NonNull TintTextView fifthText, @NonNull TintTextView sixthText,
            @NonNull TintTextView seventhText) {
        this.root = root;
        this.statsLayout = statsLayout;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups start at R.id.extraLayout2 and end at R.id.optionFour; if extraLayout2 through
        // thirdText2 are found but fourthText is not, id holds R.id.fourthText at the break, and
        // the message names that view.
        missingId: {
            id = R.id.extraLayout2;
            TintConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout != null) {
                id = R.id.statsLayout;
                TintLinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
                if (statsLayout != null) {
                    id = R.id.listView4;
                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                    if (listView != null) {
                        id = R.id.extraText;
                        TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
                        if (extraText != null) {
                            id = R.id.firstText2;
                            TintTextView firstText = ViewBindings.findChildViewById(rootView, id);
                            if (firstText != null) {
                                id = R.id.optionOne2;
                                TintTextView secondText = ViewBindings.findChildViewById(rootView, id);
                                if (secondText != null) {
                                    id = R.id.thirdText2;
                                    TintTextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdText != null) {
                                        id = R.id.fourthText;
                                        TintTextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                        if (fourthText != null) {
                                            id = R.id.fifthText;
                                            TintTextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                            if (fifthText != null) {
                                                id = R.id.optionThree2;
                                                TintTextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                                if (sixthText != null) {
                                                    id = R.id.optionFour;
                                                    TintTextView seventhText = ViewBindings.findChildViewById(rootView, id);
                                                    if (seventhText != null) {
                                                        // rootView must be a TintConstraintLayout, or this
                                                        // cast throws ClassCastException after all eleven
                                                        // lookups succeed.
                                                        return new StatsPanelBinding((TintConstraintLayout) rootView, extraLayout, statsLayout, listView, extraText, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The numeric ID left in id is converted to its full resource name so the message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
