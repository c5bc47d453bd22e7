/*
 * Gives typed access to the content text view of the inflated dialog_agreement layout. inflate
 * builds the view tree without attaching it and passes it to bind. bind looks up each required
 * child by ID in a fixed order and hands the first absent ID to _missing, which throws. The root
 * is cast to FrameLayout, so the layout's top element must be one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

/**
 * ViewBinding for a dialog layout with cancel, confirm and content text views;
 * only the content text view is exposed.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    /**
     * Returns the FrameLayout that bind received; no lookup happens here.
     */
    @NonNull @Override public FrameLayout getRoot() { return rootView; }

    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView tvContent;

    /**
     * The cancel, confirm and second FrameLayout arguments are accepted but not stored, so they
     * only have to be present when bind runs.
     */
    private ConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
                                 @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView; this.tvContent = tvContent;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View v) {
        int id;
        // id is reassigned before each search so that _missing can name the ID that failed; an
        // absent tv_confirm, for example, ends bind with "Missing required view with ID: "
        // followed by that ID's full resource name.
        id = R.id.tv_cancel;  TextView tvCancel = ViewBindings.findChildViewById(v , id); if(tvCancel == null) { return _missing(id, v); }
        id = R.id.tv_confirm; TextView tvConfirm = ViewBindings.findChildViewById(v , id); if(tvConfirm == null) { return _missing(id, v); }
        id = R.id.tv_content; TextView tvContent = ViewBindings.findChildViewById(v , id); if(tvContent == null) { return _missing(id, v); }
        return new ConfirmDialogBinding((FrameLayout) v, tvCancel, tvConfirm, tvContent, (FrameLayout) v);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inf) {
        // Inflates with no parent and without attaching.
        return inflate(inf, null,false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inf, @Nullable ViewGroup parent, boolean attach) {
        // Always inflates unattached and adds the view itself afterwards, so attach set to true
        // needs a non-null parent.
        View v = inf.inflate(R.layout.dialog_agreement, parent, false);
        if(attach) { parent.addView(v);}
        return bind(v);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static ConfirmDialogBinding _missing(int id, @NonNull View v) {
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
