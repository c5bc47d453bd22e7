/*
 * Binds the views of the dialog_recharge_fragment layout into typed final fields, so callers reach
 * each child without repeated lookups. A caller either uses inflate, which builds the hierarchy
 * and then hands the new root to bind, or calls bind directly on a root it already holds. bind
 * checks sixteen child ids in a fixed order and stops at the first one that is absent, throwing an
 * exception that names it. Once built, the object keeps no other state and never searches the
 * hierarchy again, so its fields always refer to the views found when it was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.CheckedImageView;

/**
 * Instances are created only by bind, so a caller holding one knows that every lookup in bind
 * succeeded.
 */
public final class CheckedListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The same view object that was passed to bind, cast to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the TextView found under R.id.titleText3, not under an id that matches this field's
     * name.
     */
    @NonNull
    public final TextView btnPayment;

    /**
     * Found under the matching id R.id.checkLeft; checkRight below is found the same way under
     * R.id.checkRight.
     */
    @NonNull
    public final CheckedImageView checkLeft;

    @NonNull
    public final CheckedImageView checkRight;

    @NonNull
    public final TintView divider;

    /**
     * Holds the ImageView found under R.id.arrowImage.
     */
    @NonNull
    public final ImageView ivAgreeCheck;

    /**
     * Holds the LinearLayout found under R.id.leftPanel; the next field holds the one under
     * R.id.rightPanel.
     */
    @NonNull
    public final LinearLayout paymentAlipay;

    @NonNull
    public final LinearLayout paymentWechat;

    /**
     * The RecyclerView found under R.id.listView2; no adapter or layout manager is set on it here,
     * so the caller must supply both.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Found under R.id.actionText2.
     */
    @NonNull
    public final TintTextView tvAgreePrefix;

    /**
     * Found under R.id.subtitleText3.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TintTextView confirmText;

    /**
     * Holds the TintTextView found under R.id.tvTitle.
     */
    @NonNull
    public final TintTextView cancelText;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so each argument is
     * non-null.
     */
    private CheckedListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView btnPayment,
            @NonNull CheckedImageView checkLeft,
            @NonNull CheckedImageView checkRight,
            @NonNull TintView divider,
            @NonNull ImageView ivAgreeCheck,
            @NonNull ImageView cancelIcon,
            @NonNull TintLinearLayout confirmIcon,
            @NonNull LinearLayout paymentAlipay,
            @NonNull LinearLayout paymentWechat,
            @NonNull RecyclerView listView,
            @NonNull TintTextView tvAgreePrefix,
            @NonNull TextView subtitleText,
            @NonNull TintTextView confirmText,
            @NonNull TintTextView cancelIconText,
            @NonNull TintTextView titleTextExtra,
            @NonNull TintTextView cancelText
    ) {
        this.rootLayout = rootLayout;
        this.btnPayment = btnPayment;
        this.checkLeft = checkLeft;
        this.checkRight = checkRight;
        this.divider = divider;
        this.ivAgreeCheck = ivAgreeCheck;
        this.paymentAlipay = paymentAlipay;
        this.paymentWechat = paymentWechat;
        this.listView = listView;
        this.tvAgreePrefix = tvAgreePrefix;
        this.subtitleText = subtitleText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Returns the hierarchy root, for example to pass to setContentView or to add to a container;
     * each call returns the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passing parent to LayoutInflater.inflate with attachToRoot set to false lets the root
     * receive layout params generated by that parent without being added to it. The root is added
     * by hand only when attachToParent is true. Because the add happens before bind, a missing
     * child makes bind throw after the root is already inside parent.
     */
    @NonNull
    public static CheckedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recharge_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckedListBinding bind(@NonNull View rootView) {
        // viewId always holds the id most recently looked up, so when the chain stops early the
        // code after it knows which view was missing.
        int viewId;
        viewId = R.id.titleText3;
        // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
        // matches. The cast assumes the view with this id is a TextView; any other type throws
        // ClassCastException rather than the missing-view error.
        TextView btnPayment = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleText3);
        if (btnPayment != null) {
            viewId = R.id.checkLeft;
            CheckedImageView checkLeft = (CheckedImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.checkLeft);
            if (checkLeft != null) {
                viewId = R.id.checkRight;
                CheckedImageView checkRight = (CheckedImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.checkRight);
                if (checkRight != null) {
                    viewId = R.id.divider;
                    TintView divider = (TintView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        viewId = R.id.arrowImage;
                        ImageView ivAgreeCheck = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.arrowImage);
                        if (ivAgreeCheck != null) {
                            viewId = R.id.cancelIcon;
                            ImageView cancelIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.cancelIcon);
                            if (cancelIcon != null) {
                                viewId = R.id.confirmIcon;
                                TintLinearLayout confirmIcon = (TintLinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.confirmIcon);
                                if (confirmIcon != null) {
                                    viewId = R.id.leftPanel;
                                    LinearLayout paymentAlipay = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.leftPanel);
                                    if (paymentAlipay != null) {
                                        viewId = R.id.rightPanel;
                                        LinearLayout paymentWechat = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rightPanel);
                                        if (paymentWechat != null) {
                                            viewId = R.id.listView2;
                                            RecyclerView listView = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.listView2);
                                            if (listView != null) {
                                                viewId = R.id.actionText2;
                                                TintTextView tvAgreePrefix = (TintTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionText2);
                                                if (tvAgreePrefix != null) {
                                                    viewId = R.id.subtitleText3;
                                                    TextView subtitleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleText3);
                                                    if (subtitleText != null) {
                                                        viewId = R.id.confirmText;
                                                        TintTextView confirmText = (TintTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.confirmText);
                                                        if (confirmText != null) {
                                                            viewId = R.id.cancelIconText;
                                                            TintTextView cancelIconText = (TintTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.cancelIconText);
                                                            if (cancelIconText != null) {
                                                                viewId = R.id.titleTextExtra;
                                                                TintTextView titleTextExtra = (TintTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleTextExtra);
                                                                if (titleTextExtra != null) {
                                                                    viewId = R.id.tvTitle;
                                                                    TintTextView cancelText = (TintTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                    if (cancelText != null) {
                                                                        // Every lookup has succeeded at this point. The cast
                                                                        // of rootView to ConstraintLayout throws
                                                                        // ClassCastException if the layout's root is some
                                                                        // other type.
                                                                        return new CheckedListBinding(
                                                                                (ConstraintLayout)rootView, btnPayment, checkLeft, checkRight, divider, ivAgreeCheck, cancelIcon, confirmIcon, paymentAlipay, paymentWechat, listView, tvAgreePrefix, subtitleText, confirmText, cancelIconText, titleTextExtra, cancelText
                                                                        );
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if checkLeft and everything
        // before it are found but R.id.checkRight is absent, viewId still holds R.id.checkRight,
        // and getResourceName turns it into its full package:id/checkRight form for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        // Throwing here, rather than returning null, means a caller either gets a fully bound
        // object or fails at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
