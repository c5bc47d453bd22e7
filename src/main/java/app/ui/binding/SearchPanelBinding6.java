/*
 * Binds an input panel built on a ConstraintLayout: two edit texts split by a divider, a card, an
 * image and an action text. bind requires seven children in a fixed order and throws with the
 * resource name of the first one it cannot find. inflate creates the layout detached, attaches it
 * if asked, and binds it. Callers get the two inputs, the image, the action text and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

public final class SearchPanelBinding6 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TintTextView actionText;

    @NonNull
    public final TintEditText firstInput;

    @NonNull
    public final TintImageView imageView;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TintEditText secondInput;

    /**
     * The parameters arrive in bind's lookup order, and the root view is passed again as the last
     * argument.
     */
    private SearchPanelBinding6(@NonNull ConstraintLayout rootLayout,
            @NonNull TintEditText etFirstPart, @NonNull TintConstraintLayout cl,
            @NonNull TintView vDivider, @NonNull TintEditText etSecondPart, @NonNull CardView cardView,
            @NonNull TintImageView ivImage, @NonNull TintTextView tvAction,
            @NonNull ConstraintLayout root) {
        this.rootLayout = rootLayout;
        this.firstInput = etFirstPart;
        this.secondInput = etSecondPart;
        this.imageView = ivImage;
        this.actionText = tvAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchPanelBinding6 bind(@NonNull View view) {
        int id;
        missingId: {
            // Children are required in this order: etFirstPart, leftContainer, disableZoneLayout,
            // nameInput2, cardView2, avatarImage12, submitText. A null at the fifth step, for
            // example, reports cardView2.
            id = R.id.etFirstPart;
            TintEditText etFirstPart = (TintEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (etFirstPart != null) {
                id = R.id.leftContainer;
                TintConstraintLayout leftContainer = (TintConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (leftContainer != null) {
                    id = R.id.disableZoneLayout;
                    // The view at disableZoneLayout must be a TintView. Any other type fails this
                    // cast with ClassCastException.
                    TintView vDivider = (TintView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (vDivider != null) {
                        id = R.id.nameInput2;
                        TintEditText etSecondPart = (TintEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (etSecondPart != null) {
                            id = R.id.cardView2;
                            CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (cardView != null) {
                                id = R.id.avatarImage12;
                                TintImageView ivImage = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (ivImage != null) {
                                    id = R.id.submitText;
                                    TintTextView tvAction = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (tvAction != null) {
                                        // root is the same object as the first constructor
                                        // argument, so both parameters receive one view.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // etFirstPart becomes firstInput, nameInput2's view
                                        // becomes secondInput, avatarImage12 becomes imageView,
                                        // and submitText becomes actionText.
                                        return new SearchPanelBinding6((ConstraintLayout) view, etFirstPart, leftContainer, vDivider, etSecondPart, cardView, ivImage, tvAction, root);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Reached only after a break, so id is the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchPanelBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root for bind. The parent is added to only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_phone_number_input_view_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
