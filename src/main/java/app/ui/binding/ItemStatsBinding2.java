/*
 * Binds R.layout.activity_account_delete_error, whose root is a TintConstraintLayout, and exposes
 * three RelativeLayout panels. The inflate methods inflate the layout and defer to bind. bind
 * confirms thirteen child ids one after another and builds the binding only when all are found.
 * The first absent id stops the search and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

/**
 * Instances do not change after bind, since every field is final and set once in the constructor.
 */
public final class ItemStatsBinding2 implements ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout centerPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    /**
     * The three panel fields come from the last three parameters, which bind found at
     * R.id.leftPanel2, R.id.centerPanel and R.id.rightPanel2.
     */
    private ItemStatsBinding2(@NonNull TintConstraintLayout view, @NonNull ImageView id2, @NonNull LinearLayout imageView5,
                             @NonNull TintTextView imageView3, @NonNull TintTextView imageView2, @NonNull TintTextView imageView8,
                             @NonNull TintTextView imageView6, @NonNull TintTextView imageView7, @NonNull TintTextView imageView9,
                             @NonNull TintTextView imageView12, @NonNull TintTextView textView5, @NonNull RelativeLayout leftPanel,
                               @NonNull RelativeLayout centerPanel, @NonNull RelativeLayout rightPanel) {
        rootView = view;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and its root has no parent-derived layout
        // parameters.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ItemStatsBinding2 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters here; adding the view to it is a separate,
        // optional step.
        View view = inflater.inflate(R.layout.activity_account_delete_error, viewGroup, false);
        // Calling with attachToParent true and a null viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStatsBinding2 bind(@NonNull View view) {
        // The check order is fixed, so when several ids are missing the error names the earliest
        // one. For instance, if R.id.id2 and R.id.leftPanel2 are both absent, the message names
        // R.id.id2.
        int id = R.id.id2;
        missingId: {
            ImageView id2 = ViewBindings.findChildViewById(view,id);

            if ((id2) == null) {
                break missingId;
            }

            id = R.id.headerLayout4;
            LinearLayout imageView5 = ViewBindings.findChildViewById(view,id);

            if ((imageView5) == null) {
                break missingId;
            }

            // Views from here through R.id.textView52 are looked up as TintTextView. A plain
            // TextView under one of these ids would fail the cast in the assignment.
            id = R.id.descriptionText3;
            TintTextView imageView3 = ViewBindings.findChildViewById(view,id);

            if ((imageView3) == null) {
                break missingId;
            }

            id = R.id.imageView23;
            TintTextView imageView2 = ViewBindings.findChildViewById(view,id);

            if ((imageView2) == null) {
                break missingId;
            }

            id = R.id.imageView8;
            TintTextView imageView8 = ViewBindings.findChildViewById(view,id);

            if ((imageView8) == null) {
                break missingId;
            }

            id = R.id.imageView62;
            TintTextView imageView6 = ViewBindings.findChildViewById(view,id);

            if ((imageView6) == null) {
                break missingId;
            }

            id = R.id.imageView7;
            TintTextView imageView7 = ViewBindings.findChildViewById(view,id);

            if ((imageView7) == null) {
                break missingId;
            }

            id = R.id.imageView9;
            TintTextView imageView9 = ViewBindings.findChildViewById(view,id);

            if ((imageView9) == null) {
                break missingId;
            }

            id = R.id.imageView12;
            TintTextView imageView12 = ViewBindings.findChildViewById(view,id);

            if ((imageView12) == null) {
                break missingId;
            }

            id = R.id.textView52;
            TintTextView textView5 = ViewBindings.findChildViewById(view,id);

            if ((textView5) == null) {
                break missingId;
            }

            // The panels are checked last, so a layout missing any earlier id throws before they
            // are examined.
            id = R.id.leftPanel2;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(view,id);

            if ((leftPanel) == null) {
                break missingId;
            }

            id = R.id.centerPanel;
            RelativeLayout centerPanel = ViewBindings.findChildViewById(view,id);

            if ((centerPanel) == null) {
                break missingId;
            }

            id = R.id.rightPanel2;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(view,id);

            if ((rightPanel) == null) {
                break missingId;
            }
            // Arguments follow the lookup order exactly, and the constructor depends on this
            // positional match to pick out the panels.
            return new ItemStatsBinding2((TintConstraintLayout) view, id2, imageView5,
                    imageView3, imageView2, imageView8,
                    imageView6, imageView7, imageView9,
                    imageView12, textView5, leftPanel,
                    centerPanel, rightPanel);
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        // Throwing here means a caller never holds a binding with a null field.
        throw new NullPointerException(message);

    }
}
