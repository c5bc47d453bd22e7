/*
 * Binds the views of the R.layout.is_island_console layout, whose root must be a LinearLayout,
 * using the R class from the data package for the layout and for every ID. inflate creates the
 * root detached, adds it to the parent on request, and passes it to bind. bind resolves eleven IDs
 * in order and stops at the first missing one by throwing from missingId. The returned object
 * keeps the root and eight view fields for callers to read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.IslandRecommendView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 海岛推荐布局的视图绑定。
 */
public final class IslandRecommendBinding implements ViewBinding {
    /**
     * The LinearLayout that bind casts from its root argument; getRoot hands back this same
     * instance.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView headerCard;

    @NonNull
    public final IslandRecommendView recommendView;

    @NonNull
    public final TintLinearLayout contentLayout;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final CardView cardThree;

    /**
     * Typed as a plain View, so the lookup of divider5 accepts whatever view class the layout
     * declares under that ID.
     */
    @NonNull
    public final View divider;

    /**
     * Holds the ConstraintLayout found under infoLayout6, not the view under infoLayout2, which
     * bind looks up separately as a TintFrameLayout.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * The twelve parameters, root included, follow the lookup order in bind.
     */
    private IslandRecommendBinding(@NonNull LinearLayout rootView,
                                    @NonNull CardView headerCard,
                                    @NonNull IslandRecommendView recommendView,
                                    @NonNull RoundedImageView ratingImage,
                                    @NonNull TintLinearLayout contentLayout,
                                    @NonNull TintFrameLayout ratingGroup,
                                    @NonNull CardView cardOne,
                                    @NonNull CardView cardTwo,
                                    @NonNull CardView cardThree,
                                    @NonNull View divider,
                                    @NonNull TextView titleText,
                                    @NonNull ConstraintLayout infoLayout) {
        this.rootView = rootView;
        this.headerCard = headerCard;
        this.recommendView = recommendView;
        this.contentLayout = contentLayout;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.divider = divider;
        this.infoLayout = infoLayout;
    }

    /**
     * 绑定根视图及其全部控件。
     *
     * @param root 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static IslandRecommendBinding bind(@NonNull View root) {
        // The lookups run in this fixed order, so when several IDs are missing the exception names
        // the earliest one. For example, with cardTwo and divider5 both absent, the message names
        // cardTwo.
        int id = R.id.headerCard;
        CardView headerCard = ViewBindings.findChildViewById(root, id);
        if (headerCard == null) {
            return missingId(root, id);
        }
        id = R.id.recommendView;
        IslandRecommendView recommendView = ViewBindings.findChildViewById(root, id);
        if (recommendView == null) {
            return missingId(root, id);
        }
        // The view under avatarShape is cast to RoundedImageView at this assignment. A view of
        // another class at that ID therefore fails with ClassCastException here rather than
        // through missingId.
        id = R.id.avatarShape;
        RoundedImageView ratingImage = ViewBindings.findChildViewById(root, id);
        if (ratingImage == null) {
            return missingId(root, id);
        }
        id = R.id.contentLayout3;
        TintLinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
        if (contentLayout == null) {
            return missingId(root, id);
        }
        id = R.id.infoLayout2;
        TintFrameLayout ratingGroup = ViewBindings.findChildViewById(root, id);
        if (ratingGroup == null) {
            return missingId(root, id);
        }
        id = R.id.cardOne;
        CardView cardOne = ViewBindings.findChildViewById(root, id);
        if (cardOne == null) {
            return missingId(root, id);
        }
        id = R.id.cardTwo;
        CardView cardTwo = ViewBindings.findChildViewById(root, id);
        if (cardTwo == null) {
            return missingId(root, id);
        }
        id = R.id.cardThree;
        CardView cardThree = ViewBindings.findChildViewById(root, id);
        if (cardThree == null) {
            return missingId(root, id);
        }
        id = R.id.divider5;
        View divider = ViewBindings.findChildViewById(root, id);
        if (divider == null) {
            return missingId(root, id);
        }
        // This ID comes from com.seldetia.app.data.R instead of a literal, so its value follows
        // that R class. If it is missing, missingId still reports it through getResourceName in
        // the same way.
        id = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            return missingId(root, id);
        }
        id = R.id.infoLayout6;
        ConstraintLayout infoLayout = ViewBindings.findChildViewById(root, id);
        if (infoLayout == null) {
            return missingId(root, id);
        }
        // The root cast happens only here, after all eleven lookups, so a root of the wrong type
        // is reported only when every ID is present.
        return new IslandRecommendBinding((LinearLayout) root, headerCard, recommendView, ratingImage, contentLayout, ratingGroup, cardOne, cardTwo, cardThree, divider, titleText, infoLayout);
    }

    /**
     * 当必需控件缺失时抛出带资源名的异常。
     *
     * @param root 当前inflate得到的根视图，用于Resources取名。
     * @param id 缺失的控件ID。
     * @return 该方法不会正常返回。
     * @throws NullPointerException 始终抛出详细缺失信息。
     */
    @NonNull
    private static IslandRecommendBinding missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static IslandRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that passes no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IslandRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates detached so that bind always receives the layout's own root. If attachToParent
        // is true and parent is null, the addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.is_island_console, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
