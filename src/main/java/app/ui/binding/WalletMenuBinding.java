/*
 * Binds a wallet menu panel rooted in a TintConstraintLayout. It holds a title, close and icon
 * images, two menu groups, a layout with a wallet connect button, a RecyclerView, two
 * ConstraintLayout menus and a logout menu item. bind looks up all eleven ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Only when every lookup
 * succeeds does the private constructor run, and callers pass in a view tree they have already
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

import dev.pinkroom.walletconnectkit.WalletConnectButton;

public final class WalletMenuBinding implements ViewBinding {
    /**
     * Its class comes from the imported wallet connection library. bind requires the view with id
     * connectButton to be of that class.
     */
    @NonNull
    public final WalletConnectButton connectButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CommonMenuItem logoutItem;

    /**
     * primaryMenu and secondaryMenu are plain ConstraintLayouts found at the ids primaryMenu and
     * secondaryMenu. They are separate from the CommonMenuGroup views at primaryMenuGroup and
     * groupFirst3, which bind also requires.
     */
    @NonNull
    public final ConstraintLayout primaryMenu;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout secondaryMenu;

    @NonNull
    private final TintConstraintLayout root;

    /**
     * Arguments arrive in the same order as the lookups in bind. The two CommonMenuGroup
     * parameters sit side by side, as do the two ConstraintLayout ones, so swapping either pair
     * would compile unnoticed.
     */
    private WalletMenuBinding(@NonNull TintConstraintLayout root, @NonNull TextView titleText,
            @NonNull TintImageView closeImage, @NonNull ImageView iconImage,
            @NonNull CommonMenuGroup primaryMenuGroup, @NonNull CommonMenuGroup secondaryMenuGroup,
            @NonNull TintConstraintLayout connectWalletLayout,
            @NonNull WalletConnectButton connectButton, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout primaryMenu, @NonNull ConstraintLayout secondaryMenu,
            @NonNull CommonMenuItem logoutItem) {
        this.root = root;
        this.iconImage = iconImage;
        this.connectButton = connectButton;
        this.recyclerView = recyclerView;
        this.primaryMenu = primaryMenu;
        this.secondaryMenu = secondaryMenu;
        this.logoutItem = logoutItem;
    }

    /**
     * Checks run titleText2, closeImage, iconImage6, primaryMenuGroup, groupFirst3, groupSecond2,
     * connectButton, recyclerView8, primaryMenu, secondaryMenu, logoutItem. If only recyclerView8
     * and logoutItem were missing, the message would name recyclerView8, because the first break
     * ends the block.
     */
    @NonNull
    public static WalletMenuBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        missingId: {
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText2);
            if (titleText == null) {
                id = R.id.titleText2;
                break missingId;
            }
            TintImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.closeImage);
            if (closeImage == null) {
                id = R.id.closeImage;
                break missingId;
            }
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage6);
            if (iconImage == null) {
                id = R.id.iconImage6;
                break missingId;
            }
            CommonMenuGroup primaryMenuGroup = ViewBindings.findChildViewById(rootView,
                    R.id.primaryMenuGroup);
            if (primaryMenuGroup == null) {
                id = R.id.primaryMenuGroup;
                break missingId;
            }
            CommonMenuGroup secondaryMenuGroup = ViewBindings.findChildViewById(rootView,
                    R.id.groupFirst3);
            if (secondaryMenuGroup == null) {
                id = R.id.groupFirst3;
                break missingId;
            }
            // The view at groupSecond2 must be a TintConstraintLayout; a plain ConstraintLayout
            // with that id throws ClassCastException on assignment.
            TintConstraintLayout connectWalletLayout = ViewBindings.findChildViewById(rootView,
                    R.id.groupSecond2);
            if (connectWalletLayout == null) {
                id = R.id.groupSecond2;
                break missingId;
            }
            WalletConnectButton connectButton = ViewBindings.findChildViewById(rootView,
                    R.id.connectButton);
            if (connectButton == null) {
                id = R.id.connectButton;
                break missingId;
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView8);
            if (recyclerView == null) {
                id = R.id.recyclerView8;
                break missingId;
            }
            ConstraintLayout primaryMenu = ViewBindings.findChildViewById(rootView,
                    R.id.primaryMenu);
            if (primaryMenu == null) {
                id = R.id.primaryMenu;
                break missingId;
            }
            ConstraintLayout secondaryMenu = ViewBindings.findChildViewById(rootView,
                    R.id.secondaryMenu);
            if (secondaryMenu == null) {
                id = R.id.secondaryMenu;
                break missingId;
            }
            CommonMenuItem logoutItem = ViewBindings.findChildViewById(rootView, R.id.logoutItem);
            if (logoutItem == null) {
                id = R.id.logoutItem;
                break missingId;
            }
            // The root cast happens last, so a wrong root type surfaces only after all eleven
            // children are found.
            return new WalletMenuBinding((TintConstraintLayout) rootView, titleText, closeImage,
                    iconImage, primaryMenuGroup, secondaryMenuGroup, connectWalletLayout,
                    connectButton, recyclerView, primaryMenu, secondaryMenu, logoutItem);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public TintConstraintLayout getRoot() {
        return root;
    }
}
