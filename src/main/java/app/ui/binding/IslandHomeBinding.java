/*
 * Binds the profile layout is_frag_user_profile_v2, whose root is itself a MySmartRefreshLayout,
 * and exposes many of its child views as final fields, including two nested ToolbarBinding
 * objects. inflate inflates the layout without attaching it, optionally adds the root to the
 * parent, and hands it to bind. Inside a labeled block, bind resolves each child ID in a fixed
 * sequence. It builds a ToolbarBinding for topBar and bottomBar as soon as each is found, and
 * throws with the resource name of the first ID it cannot find. Several views are required by bind
 * and passed to the constructor, but no field keeps them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.CommonTabTitle;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

import net.center.blurview.ShapeBlurView;

public final class IslandHomeBinding implements ViewBinding {
    @NonNull
    private final MySmartRefreshLayout rootView;

    @NonNull public final CardView cardView;

    @NonNull public final TintConstraintLayout constraintLayout;

    @NonNull public final TintLinearLayout linearLayout;

    @NonNull public final ImageView coverImage;

    @NonNull public final MultiImageView multiImage;

    @NonNull public final ImageView imageDecor;

    @NonNull public final ImageView imageBadge;

    @NonNull public final LinearLayout containerTop;

    @NonNull public final LinearLayout containerBottom;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final ShapeBlurView blurView;

    /**
     * Built by ToolbarBinding.bind on the view with ID topBar while this class's bind is still
     * running, so an exception thrown there leaves this method before any later ID is checked.
     */
    @NonNull public final ToolbarBinding topBar;

    /**
     * Built the same way from the view with ID bottomBar, immediately after topBar.
     */
    @NonNull public final ToolbarBinding bottomBar;

    @NonNull public final TextView textOne;

    @NonNull public final TextView textTwo;

    @NonNull public final TextView textThree;

    @NonNull public final TextView textFour;

    @NonNull public final TextView textFive;

    @NonNull public final TintImageView shareIcon;

    @NonNull public final TextView textSix;

    @NonNull public final TextView textSeven;

    @NonNull public final TextView textEight;

    @NonNull public final TextView textNine;

    @NonNull public final TextView textTen;

    @NonNull public final TextView textEleven;

    /**
     * Typed as IslandTextView, so the view with ID tv_sign must be that class or a subclass,
     * otherwise the typed assignment in bind fails.
     */
    @NonNull public final IslandTextView tvSign;

    @NonNull public final TextView textTwelve;

    @NonNull public final TextView textThirteen;

    @NonNull public final LinearLayout layoutLeft;

    @NonNull public final LinearLayout layoutRight;

    @NonNull public final FrameLayout frameContent;

    /**
     * Not looked up as a child: this is the root view cast to MySmartRefreshLayout, so it is
     * identical to what getRoot returns.
     */
    @NonNull public final MySmartRefreshLayout refreshLayout;

    @NonNull public final LinearLayout layoutInfo;

    @NonNull public final LinearLayout layoutDetail;

    @NonNull public final ImageView imageTrailing;

    @NonNull public final LinearLayout layoutTrailing;

    /**
     * Typed as plain View, so any view type with ID divider10 satisfies the binding.
     */
    @NonNull public final View dividerView;

    /**
     * The parameters layoutFrame, tintImage, tabTitle, tintText, layoutSlotA, layoutSlotB,
     * layoutSlotC and frameSlot are accepted but assigned to no field. Many parameters share a
     * type, for example more than a dozen TextViews, so arguments swapped in the call from bind
     * would still compile and bind the wrong views silently. The order here must match that call
     * exactly.
     */
    private IslandHomeBinding(@NonNull MySmartRefreshLayout rootView, @NonNull CardView cardView,
            @NonNull TintConstraintLayout constraintLayout,
            @NonNull TintLinearLayout linearLayout, @NonNull FrameLayout layoutFrame,
            @NonNull ImageView coverImage,
            @NonNull MultiImageView multiImage, @NonNull TintImageView tintImage,
            @NonNull ImageView imageDecor,
            @NonNull ImageView imageBadge, @NonNull LinearLayout containerTop,
            @NonNull LinearLayout containerBottom,
            @NonNull RecyclerView recyclerView, @NonNull ShapeBlurView blurView,
            @NonNull CommonTabTitle tabTitle,
            @NonNull ToolbarBinding topBar, @NonNull ToolbarBinding bottomBar,
            @NonNull TextView textOne,
            @NonNull TextView textTwo, @NonNull TintTextView tintText,
            @NonNull TextView textThree,
            @NonNull TextView textFour, @NonNull TextView textFive,
            @NonNull TintImageView shareIcon,
            @NonNull TextView textSix, @NonNull TextView textSeven,
            @NonNull TextView textEight,
            @NonNull TextView textNine, @NonNull TextView textTen,
            @NonNull TextView textEleven,
            @NonNull IslandTextView tvSign, @NonNull TextView textTwelve,
            @NonNull TextView textThirteen,
            @NonNull LinearLayout layoutLeft, @NonNull LinearLayout layoutRight,
            @NonNull LinearLayout layoutSlotA,
            @NonNull LinearLayout layoutSlotB, @NonNull FrameLayout frameContent,
            @NonNull LinearLayout layoutSlotC,
            @NonNull FrameLayout frameSlot, @NonNull MySmartRefreshLayout refreshLayout,
            @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutDetail,
            @NonNull ImageView imageTrailing, @NonNull LinearLayout layoutTrailing,
            @NonNull View dividerView) {
        // bind passes the cast root here, so rootView and refreshLayout end up as the same
        // instance.
        this.rootView = rootView;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.coverImage = coverImage;
        this.multiImage = multiImage;
        this.imageDecor = imageDecor;
        this.imageBadge = imageBadge;
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.recyclerView = recyclerView;
        this.blurView = blurView;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.shareIcon = shareIcon;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.tvSign = tvSign;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.frameContent = frameContent;
        this.refreshLayout = refreshLayout;
        this.layoutInfo = layoutInfo;
        this.layoutDetail = layoutDetail;
        this.imageTrailing = imageTrailing;
        this.layoutTrailing = layoutTrailing;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public MySmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IslandHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is inflated without parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IslandHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation, so the returned view is the layout root
        // and bind can cast it. Attaching happens afterwards only when requested.
        View root = inflater.inflate(R.layout.is_frag_user_profile_v2, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IslandHomeBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and is reported by its resource name.
        int id;
        // id lives outside the block so that, after any break, it still names the view whose
        // lookup returned null.
        missingId: {
            // The order of lookups decides which ID is reported. If cardView and blurView are both
            // missing, only cardView is named, because the first break ends the block.
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            TintConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            TintLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.layoutFrame;
            FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, R.id.layoutFrame);
            if (layoutFrame == null) {
                break missingId;
            }

            id = R.id.coverImage3;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.coverImage3);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.avatar5;
            MultiImageView multiImage = ViewBindings.findChildViewById(rootView, R.id.avatar5);
            if (multiImage == null) {
                break missingId;
            }

            id = R.id.tintImage2;
            TintImageView tintImage = ViewBindings.findChildViewById(rootView, R.id.tintImage2);
            if (tintImage == null) {
                break missingId;
            }

            id = R.id.imageDecor;
            ImageView imageDecor = ViewBindings.findChildViewById(rootView, R.id.imageDecor);
            if (imageDecor == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            ImageView imageBadge = ViewBindings.findChildViewById(rootView, R.id.imageBadge);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.containerTop;
            LinearLayout containerTop = ViewBindings.findChildViewById(rootView, R.id.containerTop);
            if (containerTop == null) {
                break missingId;
            }

            id = R.id.containerBottom;
            LinearLayout containerBottom = ViewBindings.findChildViewById(rootView, R.id.containerBottom);
            if (containerBottom == null) {
                break missingId;
            }

            id = R.id.recyclerView5;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView5);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.blurView;
            ShapeBlurView blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.tabTitle;
            CommonTabTitle tabTitle = ViewBindings.findChildViewById(rootView, R.id.tabTitle);
            if (tabTitle == null) {
                break missingId;
            }

            id = R.id.topBar;
            // topBar is fetched as a plain View because it is wrapped in a ToolbarBinding instead
            // of being stored directly.
            View topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind runs before bottomBar and every later ID is checked, so its own
            // failures surface ahead of any missing view further down.
            ToolbarBinding binding_topBar = ToolbarBinding.bind(topBar);

            id = R.id.bottomBar;
            View bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
            if (bottomBar == null) {
                break missingId;
            }
            // Same wrapping as for topBar. Both fields have type ToolbarBinding, so swapping
            // topBar and bottomBar in the constructor call would still compile.
            ToolbarBinding binding_bottomBar = ToolbarBinding.bind(bottomBar);

            id = R.id.textOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, R.id.textOne);
            if (textOne == null) {
                break missingId;
            }

            // From here on, several field names do not follow their IDs: textTwo comes from
            // child3, textThree from findViewById62, textFour from introductionContent, and
            // textFive from level. Search by ID, not by field name, when editing the layout.
            id = R.id.child3;
            TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.child3);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.tintText;
            // tintText must exist for binding to succeed, but the constructor keeps no field for
            // it.
            TintTextView tintText = ViewBindings.findChildViewById(rootView, R.id.tintText);
            if (tintText == null) {
                break missingId;
            }

            id = R.id.findViewById62;
            TextView textThree = ViewBindings.findChildViewById(rootView, R.id.findViewById62);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.introductionContent;
            TextView textFour = ViewBindings.findChildViewById(rootView, R.id.introductionContent);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.level;
            TextView textFive = ViewBindings.findChildViewById(rootView, R.id.level);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.shareIcon;
            TintImageView shareIcon = ViewBindings.findChildViewById(rootView, R.id.shareIcon);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.textSix;
            TextView textSix = ViewBindings.findChildViewById(rootView, R.id.textSix);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.textSeven;
            TextView textSeven = ViewBindings.findChildViewById(rootView, R.id.textSeven);
            if (textSeven == null) {
                break missingId;
            }

            id = R.id.textEight;
            TextView textEight = ViewBindings.findChildViewById(rootView, R.id.textEight);
            if (textEight == null) {
                break missingId;
            }

            // textNine is bound from findViewById10, textTen from levelContent, and textEleven
            // from caption.
            id = R.id.findViewById10;
            TextView textNine = ViewBindings.findChildViewById(rootView, R.id.findViewById10);
            if (textNine == null) {
                break missingId;
            }

            id = R.id.levelContent;
            TextView textTen = ViewBindings.findChildViewById(rootView, R.id.levelContent);
            if (textTen == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView textEleven = ViewBindings.findChildViewById(rootView, R.id.caption);
            if (textEleven == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            IslandTextView tvSign = ViewBindings.findChildViewById(rootView, R.id.tv_sign);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.textTwelve;
            TextView textTwelve = ViewBindings.findChildViewById(rootView, R.id.textTwelve);
            if (textTwelve == null) {
                break missingId;
            }

            id = R.id.textThirteen;
            TextView textThirteen = ViewBindings.findChildViewById(rootView, R.id.textThirteen);
            if (textThirteen == null) {
                break missingId;
            }

            id = R.id.layoutLeft2;
            LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, R.id.layoutLeft2);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.layoutRight2;
            LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, R.id.layoutRight2);
            if (layoutRight == null) {
                break missingId;
            }

            // The views with IDs dong, dongBox, vg_main and frameSlot are required here but
            // assigned to no field after construction.
            id = R.id.dong;
            LinearLayout layoutSlotA = ViewBindings.findChildViewById(rootView, R.id.dong);
            if (layoutSlotA == null) {
                break missingId;
            }

            id = R.id.dongBox;
            LinearLayout layoutSlotB = ViewBindings.findChildViewById(rootView, R.id.dongBox);
            if (layoutSlotB == null) {
                break missingId;
            }

            id = R.id.frameContent;
            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, R.id.frameContent);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.vg_main;
            LinearLayout layoutSlotC = ViewBindings.findChildViewById(rootView, R.id.vg_main);
            if (layoutSlotC == null) {
                break missingId;
            }

            id = R.id.frameSlot;
            FrameLayout frameSlot = ViewBindings.findChildViewById(rootView, R.id.frameSlot);
            if (frameSlot == null) {
                break missingId;
            }

            // The root is cast rather than looked up, partway through the sequence. If the root is
            // not a MySmartRefreshLayout, ClassCastException is thrown after the earlier IDs were
            // found and before the later ones are checked.
            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) rootView;

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, R.id.layoutInfo);
            if (layoutInfo == null) {
                break missingId;
            }

            // layoutDetail is bound from the ID bottomLayout5.
            id = R.id.bottomLayout5;
            LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, R.id.bottomLayout5);
            if (layoutDetail == null) {
                break missingId;
            }

            id = R.id.imageTrailing;
            ImageView imageTrailing = ViewBindings.findChildViewById(rootView, R.id.imageTrailing);
            if (imageTrailing == null) {
                break missingId;
            }

            id = R.id.layoutTrailing;
            LinearLayout layoutTrailing = ViewBindings.findChildViewById(rootView, R.id.layoutTrailing);
            if (layoutTrailing == null) {
                break missingId;
            }

            id = R.id.divider10;
            View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider10);
            if (dividerView == null) {
                break missingId;
            }

            // The cast root is passed twice, first as rootView and later as refreshLayout. Both
            // nested toolbar bindings go in place of raw views. Keep this argument list aligned
            // with the constructor's parameter order.
            return new IslandHomeBinding(refreshLayout, cardView, constraintLayout,
                    linearLayout, layoutFrame, coverImage, multiImage, tintImage, imageDecor,
                    imageBadge, containerTop, containerBottom, recyclerView, blurView, tabTitle,
                    binding_topBar, binding_bottomBar, textOne, textTwo, tintText, textThree,
                    textFour, textFive, shareIcon, textSix, textSeven, textEight, textNine,
                    textTen, textEleven, tvSign, textTwelve, textThirteen, layoutLeft, layoutRight,
                    layoutSlotA, layoutSlotB, frameContent, layoutSlotC, frameSlot, refreshLayout,
                    layoutInfo, layoutDetail, imageTrailing, layoutTrailing, dividerView);
        }
        // The message carries the full resource name, of the form package:id/entry, of the first
        // ID that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
