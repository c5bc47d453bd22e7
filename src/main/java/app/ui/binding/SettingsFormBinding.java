/*
 * Binds the setting_custom layout to typed fields: a FrameLayout root with three action buttons,
 * title and content inputs, images and several CommonMenuItem rows. inflate creates the layout and
 * passes its root to bind. bind looks up seventeen child ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Field names do not always follow the ids they
 * were found under, so check the id-to-field mapping in bind before changing the layout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

/**
 * VIEW BINDING —— setting_custom 布局。
 */
public final class SettingsFormBinding implements ViewBinding {

    /**
     * The FrameLayout passed to bind; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under btn_settings_action; secondButton and thirdButton come from btn_settings_action1
     * and btn_settings_action2.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Found under the tv_cancel id, not under an options_layout id.
     */
    @NonNull
    public final CommonMenuItem optionsLayout;

    @NonNull
    public final CommonMenuItem optionsLayoutSecond;

    /**
     * Found under ll_feedback_form; it is the only LinearLayout among the fields.
     */
    @NonNull
    public final LinearLayout llFeedbackForm;

    @NonNull
    public final CommonMenuItem rightIcon;

    @NonNull
    public final CommonMenuItem rightLayout;

    @NonNull
    public final CommonMenuItem tvBody;

    @NonNull
    public final CommonMenuItem tvBubbleTipDesc;

    /**
     * Found under v_handle and cast to ImageView, like ivLogo.
     */
    @NonNull
    public final ImageView vHandle;

    /**
     * Parameter order follows the lookup order in bind, which differs from the field declaration
     * order; for example, vHandle comes before optionsLayout.
     */
    private SettingsFormBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton,
            @NonNull EditText etContent,
            @NonNull EditText etTitle,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivLogo,
            @NonNull ImageView vHandle,
            @NonNull CommonMenuItem optionsLayout,
            @NonNull CommonMenuItem optionsLayoutSecond,
            @NonNull LinearLayout llFeedbackForm,
            @NonNull ConstraintLayout positiveButton,
            @NonNull CommonMenuItem rightIcon,
            @NonNull CommonMenuItem rightLayout,
            @NonNull FrameLayout settingsListContainer,
            @NonNull CommonMenuItem tvBody,
            @NonNull CommonMenuItem tvBubbleTipDesc
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.ivLogo = ivLogo;
        this.optionsLayout = optionsLayout;
        this.optionsLayoutSecond = optionsLayoutSecond;
        this.llFeedbackForm = llFeedbackForm;
        this.rightIcon = rightIcon;
        this.rightLayout = rightLayout;
        this.tvBody = tvBody;
        this.tvBubbleTipDesc = tvBubbleTipDesc;
        this.vHandle = vHandle;
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View view) {
        // The three buttons are looked up first, so a layout missing a button reports that id
        // before any other missing view.
        int id = R.id.btn_settings_action;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.btn_settings_action1;
        Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.btn_settings_action2;
        Button thirdButton = (Button) ViewBindings.findChildViewById(view, id);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.et_content;
        EditText etContent = (EditText) ViewBindings.findChildViewById(view, id);
        if (etContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.et_title;
        EditText etTitle = (EditText) ViewBindings.findChildViewById(view, id);
        if (etTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // iv_back, iv_logo and v_handle are all cast to ImageView; any other class under one of
        // these ids throws ClassCastException.
        id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.iv_logo;
        ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivLogo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.v_handle;
        ImageView vHandle = (ImageView) ViewBindings.findChildViewById(view, id);
        if (vHandle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // tv_cancel is cast to CommonMenuItem, so that id must name a CommonMenuItem in the
        // layout.
        id = R.id.tv_cancel;
        CommonMenuItem optionsLayout = (CommonMenuItem) ViewBindings.findChildViewById(view, id);
        if (optionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.options_layout_second;
        CommonMenuItem optionsLayoutSecond = (CommonMenuItem) ViewBindings.findChildViewById(view, id);
        if (optionsLayoutSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.ll_feedback_form;
        LinearLayout llFeedbackForm = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llFeedbackForm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // positive_button is cast to ConstraintLayout, not Button, so the layout must declare that
        // class under this id.
        id = R.id.positive_button;
        ConstraintLayout positiveButton = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.right_icon;
        CommonMenuItem rightIcon = (CommonMenuItem) ViewBindings.findChildViewById(view, id);
        if (rightIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.right_layout;
        CommonMenuItem rightLayout = (CommonMenuItem) ViewBindings.findChildViewById(view, id);
        if (rightLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // settings_list_container must exist as a FrameLayout child, separate from the FrameLayout
        // root passed in.
        id = R.id.settings_list_container;
        FrameLayout settingsListContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (settingsListContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_body;
        CommonMenuItem tvBody = (CommonMenuItem) ViewBindings.findChildViewById(view, id);
        if (tvBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_bubble_tip_desc;
        CommonMenuItem tvBubbleTipDesc = (CommonMenuItem) ViewBindings.findChildViewById(view, id);
        if (tvBubbleTipDesc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Arguments must stay in the constructor's parameter order. Several share a type, so a
        // swap would still compile yet put the wrong view in a field.
        return new SettingsFormBinding(
                (FrameLayout) view,
                firstButton,
                secondButton,
                thirdButton,
                etContent,
                etTitle,
                ivBack,
                ivLogo,
                vHandle,
                optionsLayout,
                optionsLayoutSecond,
                llFeedbackForm,
                positiveButton,
                rightIcon,
                rightLayout,
                settingsListContainer,
                tvBody,
                tvBubbleTipDesc
        );
    }

    /**
     * No parent and no attach, so the root comes back detached.
     */
    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the layout root as the view handed to bind. Attaching by hand when
        // attachToParent is true needs a non-null parent.
        View view = inflater.inflate(R.layout.setting_custom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
