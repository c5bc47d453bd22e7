/*
 * Binds the views of layout R.layout.is_activity_channelv2 into one holder rooted at a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind, which performs
 * fifty child lookups by id in a fixed, nested order. The first lookup that returns null ends the
 * chain, and an exception names that id. Only when every lookup succeeds does bind call the
 * private constructor, which copies the found views into final public fields. Callers then reach
 * each view through those fields instead of searching the tree again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.VerticalSwitchGroupView;
import com.seldetia.app.ui.common.view.HtmlTextView;
import com.seldetia.app.ui.view.custom.CountDownTextView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.seldetia.app.ui.view.custom.MentionEditText;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.center.blurview.ShapeBlurView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * assigned once, so a holder always refers to views from a single inflated tree, and keeping the
 * holder keeps that whole tree reachable.
 */
public final class RoomPanelBinding2 implements ViewBinding {

    /**
     * This is the same object as rootConstraint: bind casts the view it was given once and passes
     * that one reference into both fields.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Read from id titleView as a plain TextView, while most other text fields here use Tint or
     * custom text view types.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TintImageView backButton;

    /**
     * Filled from id inputEdit, typed as MentionEditText, the same input class that
     * CommentInputBinding3 exposes as input.
     */
    @NonNull
    public final MentionEditText inputEdit;

    /**
     * Found under id frameContainer3, so the field name and resource id differ. Renaming the id in
     * the layout means changing the R.id reference in bind, not this field.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
     * it references in the layout, so toggling this one field can show or hide several views
     * together.
     */
    @NonNull
    public final Group controlGroup;

    /**
     * Backed by id iconImage5, not by an id matching the field name.
     */
    @NonNull
    public final TintImageView iconLeft;

    /**
     * Backed by id atButton, not by an id matching the field name.
     */
    @NonNull
    public final TintImageView iconCenter;

    @NonNull
    public final TintImageView iconRight;

    /**
     * Found through id avatarImage6 and typed as the Material ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * toolIcon1 comes from id toolIcon1 and toolIcon4 from id toolIcon4. toolIcon2 and toolIcon3,
     * however, come from ids iconImage62 and ivInviteSetting, so the numbering of these four
     * fields does not follow their ids.
     */
    @NonNull
    public final TintImageView toolIcon1;

    @NonNull
    public final TintImageView toolIcon2;

    @NonNull
    public final TintImageView toolIcon3;

    @NonNull
    public final TintImageView toolIcon4;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Looked up right after overlayFrame and before footerLayout2, typed as the magicasakura
     * TintLinearLayout.
     */
    @NonNull
    public final TintLinearLayout actionBar;

    /**
     * Found via id footerLayout2 and typed as TintConstraintLayout from the magicasakura widget
     * set.
     */
    @NonNull
    public final TintConstraintLayout footerLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    /**
     * firstList is looked up with id recyclerView7 and secondList with id secondList2, in that
     * order. If both are absent, the exception names recyclerView7.
     */
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    /**
     * The six numbered labels map to ids firstLabel3, secondLabel3, thirdLabel2, fourthLabel2,
     * fifthLabel2 and sixthLabel. bind also requires a TintTextView with id extraLabel between
     * fourthLabel2 and fifthLabel2.
     */
    @NonNull
    public final TintTextView firstLabel;

    @NonNull
    public final TintTextView secondLabel;

    @NonNull
    public final TintTextView thirdLabel;

    @NonNull
    public final TintTextView fourthLabel;

    @NonNull
    public final TintTextView fifthLabel;

    @NonNull
    public final TintTextView sixthLabel;

    /**
     * The two FancyColorTextView fields are filled from ids firstFancyText and secondFancyText,
     * looked up right after sixthLabel.
     */
    @NonNull
    public final FancyColorTextView firstFancyText;

    @NonNull
    public final FancyColorTextView secondFancyText;

    @NonNull
    public final IslandTextView islandText;

    /**
     * Backed by id countDownText2, looked up between islandText and htmlText.
     */
    @NonNull
    public final CountDownTextView countDownText;

    @NonNull
    public final HtmlTextView htmlText;

    /**
     * seventhLabel is looked up after htmlText, well after sixthLabel, so the label numbers do not
     * show lookup order or layout position.
     */
    @NonNull
    public final TintTextView seventhLabel;

    @NonNull
    public final FrameLayout extraFrame;

    /**
     * Filled from id contentLayout8, not from an id matching the field name.
     */
    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final TintFrameLayout extraFrameTint;

    @NonNull
    public final LinearLayout footerLinearA;

    /**
     * footerLinearA comes from id footerLinearA, but footerLinearB comes from id avatarWrapper.
     */
    @NonNull
    public final LinearLayout footerLinearB;

    /**
     * footerFrameA is backed by id childPageContainer, while footerFrameB is backed by id
     * footerFrameB. Both are TintFrameLayout, so the compiler cannot catch the two being swapped.
     */
    @NonNull
    public final TintFrameLayout footerFrameA;

    @NonNull
    public final TintFrameLayout footerFrameB;

    /**
     * Backed by id loadingContainer, not by an id matching the field name.
     */
    @NonNull
    public final TintLinearLayout sideTintLayout;

    /**
     * Never looked up by id: bind casts the view it received into this field, so it cannot be null
     * and is identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootConstraint;

    @NonNull
    public final LinearLayout sideLinearA;

    @NonNull
    public final LinearLayout sideLinearB;

    /**
     * Backed by id refreshLayout2 and typed as the app's MySmartRefreshLayout.
     */
    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    @NonNull
    public final VerticalSwitchGroupView switchGroupView;

    @NonNull
    public final TintLinearLayout bottomTintLayout;

    /**
     * bottomFrameA and bottomFrameB are the last views looked up before divider10, in that order.
     */
    @NonNull
    public final FrameLayout bottomFrameA;

    @NonNull
    public final FrameLayout bottomFrameB;

    /**
     * Takes 52 arguments purely by position, and many share a type: eight TintImageView and eight
     * TintTextView. Reordering parameters without reordering the call in bind would compile and
     * silently bind the wrong views. root and rootConstraint receive the same object.
     */
    private RoomPanelBinding2(
            @NonNull ConstraintLayout root,
            @NonNull TintView backgroundTint,
            @NonNull ShapeBlurView blurBackground,
            @NonNull TextView titleView,
            @NonNull TintImageView backButton,
            @NonNull MentionEditText inputEdit,
            @NonNull FrameLayout frameContainer,
            @NonNull Group controlGroup,
            @NonNull TintImageView iconLeft,
            @NonNull TintImageView iconCenter,
            @NonNull TintImageView iconRight,
            @NonNull ShapeableImageView avatarImage,
            @NonNull TintImageView toolIcon1,
            @NonNull TintImageView toolIcon2,
            @NonNull TintImageView toolIcon3,
            @NonNull TintImageView toolIcon4,
            @NonNull FrameLayout overlayFrame,
            @NonNull TintLinearLayout actionBar,
            @NonNull TintConstraintLayout footerLayout,
            @NonNull LinearLayout bodyLayout,
            @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList,
            @NonNull TintTextView firstLabel,
            @NonNull TintTextView secondLabel,
            @NonNull TintTextView thirdLabel,
            @NonNull TintTextView fourthLabel,
            @NonNull TintTextView extraLabel,
            @NonNull TintTextView fifthLabel,
            @NonNull TintTextView sixthLabel,
            @NonNull FancyColorTextView firstFancyText,
            @NonNull FancyColorTextView secondFancyText,
            @NonNull IslandTextView islandText,
            @NonNull CountDownTextView countDownText,
            @NonNull HtmlTextView htmlText,
            @NonNull TintTextView seventhLabel,
            @NonNull FrameLayout extraFrame,
            @NonNull LinearLayout extraLayout,
            @NonNull TintFrameLayout extraFrameTint,
            @NonNull LinearLayout footerLinearA,
            @NonNull LinearLayout footerLinearB,
            @NonNull TintFrameLayout footerFrameA,
            @NonNull TintFrameLayout footerFrameB,
            @NonNull TintLinearLayout sideTintLayout,
            @NonNull ConstraintLayout rootConstraint,
            @NonNull LinearLayout sideLinearA,
            @NonNull LinearLayout sideLinearB,
            @NonNull MySmartRefreshLayout refreshLayout,
            @NonNull VerticalSwitchGroupView switchGroupView,
            @NonNull TintLinearLayout bottomTintLayout,
            @NonNull FrameLayout bottomFrameA,
            @NonNull FrameLayout bottomFrameB,
            @NonNull TintView footerTint) {
        // Each assignment pairs a parameter with the field of the same name. No check runs here,
        // because bind has already rejected null for every view.
        this.root = root;
        this.titleView = titleView;
        this.backButton = backButton;
        this.inputEdit = inputEdit;
        this.frameContainer = frameContainer;
        this.controlGroup = controlGroup;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.avatarImage = avatarImage;
        this.toolIcon1 = toolIcon1;
        this.toolIcon2 = toolIcon2;
        this.toolIcon3 = toolIcon3;
        this.toolIcon4 = toolIcon4;
        this.overlayFrame = overlayFrame;
        this.actionBar = actionBar;
        this.footerLayout = footerLayout;
        this.bodyLayout = bodyLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.firstFancyText = firstFancyText;
        this.secondFancyText = secondFancyText;
        this.islandText = islandText;
        this.countDownText = countDownText;
        this.htmlText = htmlText;
        this.seventhLabel = seventhLabel;
        this.extraFrame = extraFrame;
        this.extraLayout = extraLayout;
        this.extraFrameTint = extraFrameTint;
        this.footerLinearA = footerLinearA;
        this.footerLinearB = footerLinearB;
        this.footerFrameA = footerFrameA;
        this.footerFrameB = footerFrameB;
        this.sideTintLayout = sideTintLayout;
        this.rootConstraint = rootConstraint;
        this.sideLinearA = sideLinearA;
        this.sideLinearB = sideLinearB;
        this.refreshLayout = refreshLayout;
        this.switchGroupView = switchGroupView;
        this.bottomTintLayout = bottomTintLayout;
        this.bottomFrameA = bottomFrameA;
        this.bottomFrameB = bottomFrameB;
    }

    /**
     * Returns the ConstraintLayout cast in bind. This satisfies ViewBinding, so generic code can
     * attach the tree without knowing this class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This class offers only this three-argument form, so callers without a parent pass null and
     * false.
     */
    @NonNull
    public static RoomPanelBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater uses parent only to build layout params for the new
        // view. A null parent gives the view no parent-derived params.
        View root = inflater.inflate(R.layout.is_activity_channelv2, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because addView runs first, a failure in bind leaves the inflated tree already inside
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Can also be called directly on an already inflated view. That view must be a
     * ConstraintLayout, and all fifty ids below must be found among its descendants.
     */
    @NonNull
    public static RoomPanelBinding2 bind(@NonNull View rootView) {
        // id always holds the last id attempted, so whichever lookup returns null, the throw at
        // the end reports that id. For example, if titleView is found but backButton is not, id
        // still equals R.id.backButton when control falls out of the nesting.
        int id;
        // The chain starts here. If this lookup returns null, none of the later ids are checked,
        // and the message names backgroundTint even when other views are also absent.
        id = R.id.backgroundTint;
        TintView backgroundTint = ViewBindings.findChildViewById(rootView, id);
        if (backgroundTint != null) {
            id = R.id.blurBackground;
            // Typed as ShapeBlurView from the net.center.blurview library and required like every
            // other lookup.
            ShapeBlurView blurBackground = ViewBindings.findChildViewById(rootView, id);
            if (blurBackground != null) {
                id = R.id.titleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.backButton;
                    TintImageView backButton = ViewBindings.findChildViewById(rootView, id);
                    if (backButton != null) {
                        id = R.id.inputEdit;
                        MentionEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
                        if (inputEdit != null) {
                            // Lookup order decides what a failure reports. If frameContainer3 and
                            // controlGroup were both absent, only frameContainer3 would be named.
                            id = R.id.frameContainer3;
                            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                            if (frameContainer != null) {
                                id = R.id.controlGroup;
                                Group controlGroup = ViewBindings.findChildViewById(rootView, id);
                                if (controlGroup != null) {
                                    // The ids for the next three icons, iconImage5, atButton and
                                    // iconRight, go into fields named iconLeft, iconCenter and
                                    // iconRight.
                                    id = R.id.iconImage5;
                                    TintImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
                                    if (iconLeft != null) {
                                        id = R.id.atButton;
                                        TintImageView iconCenter = ViewBindings.findChildViewById(rootView, id);
                                        if (iconCenter != null) {
                                            id = R.id.iconRight;
                                            TintImageView iconRight = ViewBindings.findChildViewById(rootView, id);
                                            if (iconRight != null) {
                                                id = R.id.avatarImage6;
                                                ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                                if (avatarImage != null) {
                                                    id = R.id.toolIcon1;
                                                    TintImageView toolIcon1 = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolIcon1 != null) {
                                                        id = R.id.iconImage62;
                                                        TintImageView toolIcon2 = ViewBindings.findChildViewById(rootView, id);
                                                        if (toolIcon2 != null) {
                                                            // ivInviteSetting fills toolIcon3. Changing this id
                                                            // or its type in the layout changes which view
                                                            // toolIcon3 refers to.
                                                            id = R.id.ivInviteSetting;
                                                            TintImageView toolIcon3 = ViewBindings.findChildViewById(rootView, id);
                                                            if (toolIcon3 != null) {
                                                                id = R.id.toolIcon4;
                                                                TintImageView toolIcon4 = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolIcon4 != null) {
                                                                    id = R.id.overlayFrame;
                                                                    FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
                                                                    if (overlayFrame != null) {
                                                                        id = R.id.actionBar;
                                                                        TintLinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (actionBar != null) {
                                                                            id = R.id.footerLayout2;
                                                                            TintConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (footerLayout != null) {
                                                                                id = R.id.bodyLayout;
                                                                                LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (bodyLayout != null) {
                                                                                    // recyclerView7 fills firstList. A RecyclerView
                                                                                    // found here may still have no adapter or layout
                                                                                    // manager; that depends on what the layout and
                                                                                    // callers set up.
                                                                                    id = R.id.recyclerView7;
                                                                                    RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (firstList != null) {
                                                                                        id = R.id.secondList2;
                                                                                        RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (secondList != null) {
                                                                                            id = R.id.firstLabel3;
                                                                                            TintTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (firstLabel != null) {
                                                                                                id = R.id.secondLabel3;
                                                                                                TintTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (secondLabel != null) {
                                                                                                    id = R.id.thirdLabel2;
                                                                                                    TintTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (thirdLabel != null) {
                                                                                                        id = R.id.fourthLabel2;
                                                                                                        TintTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (fourthLabel != null) {
                                                                                                            // extraLabel sits between fourthLabel2 and
                                                                                                            // fifthLabel2 in the chain and occupies the matching
                                                                                                            // slot in the constructor call. Removing it from the
                                                                                                            // layout stops bind at this point.
                                                                                                            id = R.id.extraLabel;
                                                                                                            TintTextView extraLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (extraLabel != null) {
                                                                                                                id = R.id.fifthLabel2;
                                                                                                                TintTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (fifthLabel != null) {
                                                                                                                    id = R.id.sixthLabel;
                                                                                                                    TintTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (sixthLabel != null) {
                                                                                                                        id = R.id.firstFancyText;
                                                                                                                        FancyColorTextView firstFancyText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (firstFancyText != null) {
                                                                                                                            id = R.id.secondFancyText;
                                                                                                                            FancyColorTextView secondFancyText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (secondFancyText != null) {
                                                                                                                                id = R.id.islandText;
                                                                                                                                IslandTextView islandText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (islandText != null) {
                                                                                                                                    id = R.id.countDownText2;
                                                                                                                                    CountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (countDownText != null) {
                                                                                                                                        id = R.id.htmlText;
                                                                                                                                        HtmlTextView htmlText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (htmlText != null) {
                                                                                                                                            id = R.id.seventhLabel;
                                                                                                                                            TintTextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (seventhLabel != null) {
                                                                                                                                                id = R.id.extraFrame;
                                                                                                                                                FrameLayout extraFrame = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (extraFrame != null) {
                                                                                                                                                    // contentLayout8 fills extraLayout, and the next
                                                                                                                                                    // lookup fills extraFrameTint.
                                                                                                                                                    id = R.id.contentLayout8;
                                                                                                                                                    LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (extraLayout != null) {
                                                                                                                                                        id = R.id.extraFrameTint;
                                                                                                                                                        TintFrameLayout extraFrameTint = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (extraFrameTint != null) {
                                                                                                                                                            id = R.id.footerLinearA;
                                                                                                                                                            LinearLayout footerLinearA = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (footerLinearA != null) {
                                                                                                                                                                // avatarWrapper fills footerLinearB, and
                                                                                                                                                                // childPageContainer below fills footerFrameA.
                                                                                                                                                                id = R.id.avatarWrapper;
                                                                                                                                                                LinearLayout footerLinearB = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (footerLinearB != null) {
                                                                                                                                                                    id = R.id.childPageContainer;
                                                                                                                                                                    TintFrameLayout footerFrameA = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (footerFrameA != null) {
                                                                                                                                                                        id = R.id.footerFrameB;
                                                                                                                                                                        TintFrameLayout footerFrameB = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (footerFrameB != null) {
                                                                                                                                                                            // loadingContainer fills sideTintLayout, the last
                                                                                                                                                                            // lookup before the root cast.
                                                                                                                                                                            id = R.id.loadingContainer;
                                                                                                                                                                            TintLinearLayout sideTintLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (sideTintLayout != null) {
                                                                                                                                                                                // The cast happens mid-chain, not at the end. A root
                                                                                                                                                                                // that is not a ConstraintLayout throws
                                                                                                                                                                                // ClassCastException here, after 42 successful
                                                                                                                                                                                // lookups, even if later ids are also absent.
                                                                                                                                                                                ConstraintLayout rootConstraint = (ConstraintLayout) rootView;
                                                                                                                                                                                id = R.id.sideLinearA;
                                                                                                                                                                                LinearLayout sideLinearA = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (sideLinearA != null) {
                                                                                                                                                                                    id = R.id.sideLinearB;
                                                                                                                                                                                    LinearLayout sideLinearB = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (sideLinearB != null) {
                                                                                                                                                                                        id = R.id.refreshLayout2;
                                                                                                                                                                                        MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (refreshLayout != null) {
                                                                                                                                                                                            id = R.id.switchGroupView;
                                                                                                                                                                                            VerticalSwitchGroupView switchGroupView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (switchGroupView != null) {
                                                                                                                                                                                                id = R.id.bottomTintLayout;
                                                                                                                                                                                                TintLinearLayout bottomTintLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (bottomTintLayout != null) {
                                                                                                                                                                                                    id = R.id.bottomFrameA;
                                                                                                                                                                                                    FrameLayout bottomFrameA = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (bottomFrameA != null) {
                                                                                                                                                                                                        id = R.id.bottomFrameB;
                                                                                                                                                                                                        FrameLayout bottomFrameB = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (bottomFrameB != null) {
                                                                                                                                                                                                            // divider10 is the final lookup, and its view is
                                                                                                                                                                                                            // passed as the constructor's last argument,
                                                                                                                                                                                                            // footerTint.
                                                                                                                                                                                                            id = R.id.divider10;
                                                                                                                                                                                                            TintView footerTint = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (footerTint != null) {
                                                                                                                                                                                                                // rootConstraint appears twice in this call, first
                                                                                                                                                                                                                // as root and again in the rootConstraint slot, so
                                                                                                                                                                                                                // both fields hold the same view. All arguments
                                                                                                                                                                                                                // follow the constructor's exact parameter order.
                                                                                                                                                                                                                return new RoomPanelBinding2(rootConstraint, backgroundTint, blurBackground, titleView, backButton, inputEdit, frameContainer, controlGroup, iconLeft, iconCenter, iconRight, avatarImage, toolIcon1, toolIcon2, toolIcon3, toolIcon4, overlayFrame, actionBar, footerLayout, bodyLayout, firstList, secondList, firstLabel, secondLabel, thirdLabel, fourthLabel, extraLabel, fifthLabel, sixthLabel, firstFancyText, secondFancyText, islandText, countDownText, htmlText, seventhLabel, extraFrame, extraLayout, extraFrameTint, footerLinearA, footerLinearB, footerFrameA, footerFrameB, sideTintLayout, rootConstraint, sideLinearA, sideLinearB, refreshLayout, switchGroupView, bottomTintLayout, bottomFrameA, bottomFrameB, footerTint);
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
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last assigned id
        // into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
