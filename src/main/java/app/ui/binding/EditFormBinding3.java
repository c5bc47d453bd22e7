/*
 * Binds a ConstraintLayout form with a title, two editable fields, an icon, a label and an action
 * text. bind looks up six children in a fixed order. If any lookup returns null it stops and
 * throws a NullPointerException that names that child's resource id. Otherwise it wraps them in a
 * new binding. inflate creates the layout detached, adds it to the parent if asked, and then binds
 * it. Every field is filled once in the constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class EditFormBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TintTextView actionText;

    @NonNull
    public final TintEditText inputFirst;

    @NonNull
    public final TintEditText inputSecond;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TintTextView titleView;

    /**
     * Parameter order follows bind's lookup order: title, first input, second input, icon, label,
     * action. It does not follow the field declaration order above.
     */
    private EditFormBinding3(@NonNull ConstraintLayout rootLayout, @NonNull TintTextView tvTitle,
            @NonNull TintEditText inputFirst, @NonNull TintEditText inputSecond,
            @NonNull ImageView iconView, @NonNull TextView labelView,
            @NonNull TintTextView actionText) {
        this.rootLayout = rootLayout;
        this.titleView = tvTitle;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.iconView = iconView;
        this.labelView = labelView;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EditFormBinding3 bind(@NonNull View view) {
        int id;
        missingId: {
            // Lookups run tvTitle2, editbegindate, editenddate, iv72, lenDesc, tvEnd. A failure at
            // the fourth step, for example, leaves id equal to iv72 for the message below.
            id = R.id.tvTitle2;
            TintTextView tvTitle = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.editbegindate;
                TintEditText editbegindate = (TintEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (editbegindate != null) {
                    id = R.id.editenddate;
                    TintEditText editenddate = (TintEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (editenddate != null) {
                        id = R.id.iv72;
                        // The view found at iv72 must be an ImageView. A view of an unrelated type
                        // found there makes this cast throw ClassCastException.
                        ImageView iv7 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (iv7 != null) {
                            id = R.id.lenDesc;
                            TextView lenDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (lenDesc != null) {
                                id = R.id.tvEnd;
                                TintTextView tvEnd = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tvEnd != null) {
                                    // Mapping into fields: editbegindate becomes inputFirst,
                                    // editenddate becomes inputSecond, iv72's view becomes
                                    // iconView, lenDesc becomes labelView, and tvEnd becomes
                                    // actionText. The root must be a ConstraintLayout for the cast
                                    // to pass.
                                    return new EditFormBinding3((ConstraintLayout) view, tvTitle, editbegindate, editenddate, iv7, lenDesc, tvEnd);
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
        // Only reachable after one of the six breaks, so id always refers to a lookup that
        // returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root, which bind expects.
        // Attaching happens afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_verified_step_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
