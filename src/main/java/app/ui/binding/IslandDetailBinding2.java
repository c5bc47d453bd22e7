/*
 * Binds the island detail screen layout, R.layout.is_activity_island_home_v2, whose root is a
 * TintConstraintLayout. The inflate methods build the view and pass it to bind. bind walks a fixed
 * sequence of child ids, stops at the first one it cannot find and throws; otherwise it hands
 * every found view to the private constructor. The constructor copies views into public final
 * fields, so callers reach the toolbar, icons, lists, scroll view and text labels directly after a
 * successful bind. Each field is assigned once and is not looked up again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.IslandAvatarView;

/**
 * All references are fixed at construction, so a child view replaced after binding is not
 * reflected in these fields.
 */
public final class IslandDetailBinding2 implements ViewBinding {
    /**
     * This is the view passed to bind itself, cast to TintConstraintLayout.
     */
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TintImageView backIcon;

    @NonNull
    public final ImageView verifiedIcon;

    @NonNull
    public final IslandAvatarView avatar;

    @NonNull
    public final TintImageView moreIcon;

    @NonNull
    public final TintImageView shareIcon;

    @NonNull
    public final TintImageView closeIcon;

    @NonNull
    public final TintImageView giftIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TintToolbar toolbar;

    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TintTextView followText;

    @NonNull
    public final TintTextView fansText;

    @NonNull
    public final TintTextView likeText;

    @NonNull
    public final TintTextView commentText;

    @NonNull
    public final TintTextView shareText;

    /**
     * Follow the assignments below, not the parameter names. For example, toolbar takes id2, which
     * bind found at R.id.llContainer, and backIcon takes the TintImageView found at R.id.cover.
     */
    private IslandDetailBinding2(@NonNull TintConstraintLayout view, @NonNull TintToolbar id2, @NonNull TintView tintToolbar,
                                @NonNull FrameLayout topFrame, @NonNull TintImageView titleText, @NonNull ImageView subtitleText,
                      @NonNull IslandAvatarView followText, @NonNull TintImageView fansText, @NonNull TintImageView likeText,
                                @NonNull TintImageView commentText, @NonNull TintImageView shareText,
                                @NonNull TintLinearLayout followLayout, @NonNull LinearLayout topList,
                               @NonNull NestedScrollView scrollView, @NonNull RecyclerView bottomList,
                                @NonNull RecyclerView footerFrame, @NonNull TintTextView titleContainer,
                                @NonNull TextView subtitleContainer, @NonNull TintTextView followContainer,
                                @NonNull TintTextView fansContainer, @NonNull TintTextView likeContainer,
                                @NonNull TintTextView cardFrame, @NonNull TintTextView commentContainer,
                                @NonNull TintTextView shareContainer, @NonNull TintLinearLayout columnsContainer,
                                @NonNull ConstraintLayout columnCard, @NonNull TintLinearLayout columnList) {
        rootView = view;
        this.toolbar = id2;
        // frameContainer comes from R.id.topFrame, and verifiedIcon, two lines down, comes from
        // R.id.imageFour.
        this.frameContainer = topFrame;
        this.backIcon = titleText;
        this.verifiedIcon = subtitleText;
        // avatar is the IslandAvatarView found at R.id.avatarImage9. The four icons after it come
        // from R.id.fansText, R.id.likeText, R.id.commentText and R.id.shareText, in that order.
        this.avatar = followText;
        this.moreIcon = fansText;
        this.shareIcon = likeText;
        this.closeIcon = commentText;
        this.giftIcon = shareText;
        this.scrollView = scrollView;
        // topList is filled from the RecyclerView found at R.id.bottomList, and bottomList, on the
        // next line, from the one found at R.id.footerFrame.
        this.topList = bottomList;
        this.bottomList = footerFrame;
        // The seven text fields take, in order, the views from R.id.popupInfo, R.id.subtitleText4,
        // R.id.followContainer, R.id.fansContainer, R.id.footerText2, R.id.commentContainer and
        // R.id.shareContainer.
        this.titleText = titleContainer;
        this.subtitleText = subtitleContainer;
        this.followText = followContainer;
        this.fansText = fansContainer;
        this.likeText = likeContainer;
        this.commentText = commentContainer;
        this.shareText = shareContainer;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IslandDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static IslandDetailBinding2 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters here; attachment, if requested, happens in
        // the next step.
        View view = inflater.inflate(R.layout.is_activity_island_home_v2, viewGroup, false);
        // A true attachToParent requires a non-null viewGroup, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IslandDetailBinding2 bind(@NonNull View view) {
        // id is reassigned before every lookup, so when a lookup fails and control breaks out of
        // the block, id names exactly the id that was not found.
        int id = R.id.llContainer;
        // Leaving this labeled block through break skips the constructor and falls through to the
        // exception; passing every check returns from inside it.
        missingId: {
            // The local's declared type sets the cast applied to the lookup result, so a view with
            // this id but another class fails with ClassCastException rather than with the
            // missing-view message.
            TintToolbar toolbar = ViewBindings.findChildViewById(view,id);

            if ((toolbar) == null) {
                break missingId;
            }

            id = R.id.divider;
            // R.id.divider is required like every other id in this sequence; if it is absent, bind
            // throws with its name.
            TintView tintToolbar = ViewBindings.findChildViewById(view,id);

            if ((tintToolbar) == null) {
                break missingId;
            }

            id = R.id.topFrame;
            FrameLayout topFrame = ViewBindings.findChildViewById(view,id);

            if ((topFrame) == null) {
                break missingId;
            }

            id = R.id.cover;
            TintImageView titleText = ViewBindings.findChildViewById(view,id);

            if ((titleText) == null) {
                break missingId;
            }

            id = R.id.imageFour;
            ImageView subtitleText = ViewBindings.findChildViewById(view,id);

            if ((subtitleText) == null) {
                break missingId;
            }

            id = R.id.avatarImage9;
            // The view under R.id.avatarImage9 must be an IslandAvatarView or a subclass for the
            // assignment to succeed.
            IslandAvatarView followText = ViewBindings.findChildViewById(view,id);

            if ((followText) == null) {
                break missingId;
            }

            id = R.id.fansText;
            TintImageView fansText = ViewBindings.findChildViewById(view,id);

            if ((fansText) == null) {
                break missingId;
            }

            id = R.id.likeText;
            TintImageView likeText = ViewBindings.findChildViewById(view,id);

            if ((likeText) == null) {
                break missingId;
            }

            id = R.id.commentText;
            TintImageView commentText = ViewBindings.findChildViewById(view,id);

            if ((commentText) == null) {
                break missingId;
            }

            id = R.id.shareText;
            TintImageView shareText = ViewBindings.findChildViewById(view,id);

            if ((shareText) == null) {
                break missingId;
            }

            id = R.id.followLayout;
            TintLinearLayout followLayout = ViewBindings.findChildViewById(view,id);

            if ((followLayout) == null) {
                break missingId;
            }

            id = R.id.topList;
            LinearLayout topList = ViewBindings.findChildViewById(view,id);

            if ((topList) == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view,id);

            if ((scrollView) == null) {
                break missingId;
            }

            id = R.id.bottomList;
            // Both RecyclerViews are looked up here and at R.id.footerFrame. The constructor
            // assigns them to topList and bottomList in that order, so swapping the lookups swaps
            // the fields.
            RecyclerView bottomList = ViewBindings.findChildViewById(view,id);

            if ((bottomList) == null) {
                break missingId;
            }

            id = R.id.footerFrame;
            RecyclerView footerFrame = ViewBindings.findChildViewById(view,id);

            if ((footerFrame) == null) {
                break missingId;
            }

            id = R.id.popupInfo;
            TintTextView titleContainer = ViewBindings.findChildViewById(view,id);

            if ((titleContainer) == null) {
                break missingId;
            }

            id = R.id.subtitleText4;
            TextView subtitleContainer = ViewBindings.findChildViewById(view,id);

            if ((subtitleContainer) == null) {
                break missingId;
            }

            id = R.id.followContainer;
            TintTextView followContainer = ViewBindings.findChildViewById(view,id);

            if ((followContainer) == null) {
                break missingId;
            }

            id = R.id.fansContainer;
            TintTextView fansContainer = ViewBindings.findChildViewById(view,id);

            if ((fansContainer) == null) {
                break missingId;
            }

            id = R.id.footerText2;
            TintTextView likeContainer = ViewBindings.findChildViewById(view,id);

            if ((likeContainer) == null) {
                break missingId;
            }

            id = R.id.cardFrame;
            TintTextView cardFrame = ViewBindings.findChildViewById(view,id);

            if ((cardFrame) == null) {
                break missingId;
            }

            id = R.id.commentContainer;
            TintTextView commentContainer = ViewBindings.findChildViewById(view,id);

            if ((commentContainer) == null) {
                break missingId;
            }

            id = R.id.shareContainer;
            TintTextView shareContainer = ViewBindings.findChildViewById(view,id);

            if ((shareContainer) == null) {
                break missingId;
            }

            id = R.id.columnsContainer;
            TintLinearLayout columnsContainer = ViewBindings.findChildViewById(view,id);

            if ((columnsContainer) == null) {
                break missingId;
            }

            id = R.id.columnCard;
            ConstraintLayout columnCard = ViewBindings.findChildViewById(view,id);

            if ((columnCard) == null) {
                break missingId;
            }

            id = R.id.columnList;
            TintLinearLayout columnList = ViewBindings.findChildViewById(view,id);

            if ((columnList) == null) {
                break missingId;
            }
            // Arguments are positional and many share a type, so exchanging two of the same class
            // still compiles but wires the wrong view into a field.
            return new IslandDetailBinding2((TintConstraintLayout) view, toolbar, tintToolbar,
                    topFrame, titleText, subtitleText,
                    followText, fansText, likeText,
                    commentText, shareText,
                    followLayout, topList,
                    scrollView, bottomList,
                    footerFrame, titleContainer,
                    subtitleContainer, followContainer,
                    fansContainer, likeContainer,
                    cardFrame, commentContainer,
                    shareContainer, columnsContainer,
                    columnCard, columnList);
        }
        // For example, if every lookup through R.id.scrollView succeeds but R.id.bottomList is
        // absent, id equals R.id.bottomList here and the message carries its resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        // The exception replaces any return, so a caller never receives a partly filled binding.
        throw new NullPointerException(message);

    }
}
