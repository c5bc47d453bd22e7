/*
 * Binds the profile menu layout: it inflates that layout or wraps a root it is given, and exposes
 * the root along with eleven child views as public fields. inflate delegates to inflateAndAttach,
 * which inflates and then calls bind. bind performs fifteen lookups in a fixed order, and all of
 * them must succeed. These include the avatar image, the wallet balance text, the equipment count
 * text and the equipment label text, which bind passes to the constructor. If any child is
 * missing, the first gap stops the lookups and raises an exception naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class ProfileMenuBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Bound to avatar_container, the FrameLayout around the avatar image.
     */
    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final TintLinearLayout infoLayout;

    @NonNull
    public final TintTextView nameText;

    /**
     * Declared as a plain TextView, so the cast accepts any TextView type the layout places at
     * status_text.
     */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final TintTextView followText;

    @NonNull
    public final TintTextView fansText;

    @NonNull
    public final TintTextView likesText;

    /**
     * Bound to the view with ID setting_layout.
     */
    @NonNull
    public final CommonMenuItem settingsItem;

    /**
     * Bound to the view with ID wallet_layout.
     */
    @NonNull
    public final TintConstraintLayout walletLayout;

    /**
     * Bound to the view with ID help_item_layout.
     */
    @NonNull
    public final CommonMenuItem helpItem;

    /**
     * Bound to the view with ID report_item_layout.
     */
    @NonNull
    public final CommonMenuItem feedbackItem;

    /**
     * Takes the root plus all fifteen looked-up children, in the same order bind finds them.
     */
    private ProfileMenuBinding2(@NonNull LinearLayout root, @NonNull FrameLayout avatarContainer,
            @NonNull TintImageView avatarImage, @NonNull TintLinearLayout infoLayout,
            @NonNull TintTextView nameText, @NonNull TextView statusText,
            @NonNull TintTextView walletBalanceText, @NonNull TintTextView followText,
            @NonNull TintTextView fansText, @NonNull TintTextView equipmentCountText,
            @NonNull TintTextView equipmentLabelText, @NonNull TintTextView likesText,
            @NonNull CommonMenuItem settingsItem, @NonNull TintConstraintLayout walletLayout,
            @NonNull CommonMenuItem helpItem, @NonNull CommonMenuItem feedbackItem) {
        this.root = root;
        this.avatarContainer = avatarContainer;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.followText = followText;
        this.fansText = fansText;
        this.likesText = likesText;
        this.settingsItem = settingsItem;
        this.walletLayout = walletLayout;
        this.helpItem = helpItem;
        this.feedbackItem = feedbackItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileMenuBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout attributes are not turned into layout params,
        // so a caller that adds the root later supplies them.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProfileMenuBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached. It is added manually only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.profile_menu_layout_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMenuBinding2 bind(@NonNull View rootView) {
        // Records each ID just before its lookup. For example, if everything through tv_fans
        // exists but tv_equipment_count does not, id still holds R.id.tv_equipment_count at the
        // break and the message names that resource.
        int id;
        missingId: {
            id = R.id.avatar_container;
            FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            TintImageView avatarImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            TintLinearLayout infoLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TintTextView nameText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // view_wallet_balance is required even though no public field holds it, so a layout
            // without it fails to bind.
            id = R.id.view_wallet_balance;
            TintTextView walletBalanceText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceText == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TintTextView followText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            TintTextView fansText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.tv_equipment_count;
            TintTextView equipmentCountText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (equipmentCountText == null) {
                break missingId;
            }

            // R.id.empty_text is also the ID that RefreshListBinding8 looks up for its empty text;
            // each search runs only beneath its own root, so the two layouts do not clash.
            id = R.id.empty_text;
            TintTextView equipmentLabelText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (equipmentLabelText == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TintTextView likesText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (likesText == null) {
                break missingId;
            }

            id = R.id.setting_layout;
            CommonMenuItem settingsItem = (CommonMenuItem) ViewBindings.findChildViewById(rootView, id);
            if (settingsItem == null) {
                break missingId;
            }

            id = R.id.wallet_layout;
            TintConstraintLayout walletLayout = (TintConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (walletLayout == null) {
                break missingId;
            }

            id = R.id.help_item_layout;
            CommonMenuItem helpItem = (CommonMenuItem) ViewBindings.findChildViewById(rootView, id);
            if (helpItem == null) {
                break missingId;
            }

            id = R.id.report_item_layout;
            CommonMenuItem feedbackItem = (CommonMenuItem) ViewBindings.findChildViewById(rootView, id);
            if (feedbackItem == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a root of another type throws
            // ClassCastException here.
            return new ProfileMenuBinding2((LinearLayout) rootView, avatarContainer, avatarImage,
                    infoLayout, nameText, statusText, walletBalanceText, followText, fansText,
                    equipmentCountText, equipmentLabelText, likesText, settingsItem, walletLayout,
                    helpItem, feedbackItem);
        }
        // The error message uses the full resource name of the ID that failed, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
