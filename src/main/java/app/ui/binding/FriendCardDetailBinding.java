/*
 * Binds a profile-detail page layout to typed references for its many child views, including
 * custom FriendCard widgets, plain layouts and a NestedScrollView. bind is the only factory: it
 * walks a fixed list of ids under the given root, casting each match to its expected widget type,
 * and leaves the labeled block at the first id with no view. The id variable carries that last
 * attempted id to the exception, so a missing view is reported by its resource name. When every
 * lookup succeeds, the root is cast to TintConstraintLayout and the found views are passed
 * positionally to the private constructor, which fills the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoBasic;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoDescList;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoPhotoWall;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoProprietary;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoSupplementTag;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoTagList;
import com.seldetia.app.island.friends.detail.ui.FriendCardMatchMakerComment;
import com.seldetia.app.island.friends.detail.ui.FriendCardMatchMakerRemarks;
import com.seldetia.app.island.friends.detail.ui.FriendCardVerifyInfo;
import com.seldetia.app.island.friends.detail.ui.FriendCardWechat;
import com.luck.picture.lib.R;

/**
 * 好友资料详情布局绑定，包含基础信息、描述列表、照片墙、标签与微信等卡片。
 */
public final class FriendCardDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object bind was called with, not a child found by id.
     */
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final FriendCardInfoBasic basicInfo;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final FriendCardInfoDescList descList;

    @NonNull
    public final TintFrameLayout frameContainer;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final FriendCardInfoPhotoWall photoWall;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FriendCardInfoTagList tagList;

    @NonNull
    public final TintTextView subtitleText;

    @NonNull
    public final FriendCardVerifyInfo verifyInfo;

    @NonNull
    public final ConstraintLayout remarkLayout;

    @NonNull
    public final FriendCardMatchMakerComment comment;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final FriendCardInfoProprietary proprietary;

    @NonNull
    public final FriendCardMatchMakerRemarks remarks;

    @NonNull
    public final FriendCardInfoSupplementTag supplementTag;

    @NonNull
    public final FriendCardWechat wechatCard;

    /**
     * Arguments are matched by position, not by name.
     */
    private FriendCardDetailBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull FriendCardInfoBasic basicInfo,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout detailLayout,
            @NonNull LinearLayout extraLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayout infoLayout,
            @NonNull LinearLayout privacyLayout,
            @NonNull FriendCardInfoDescList descList,
            @NonNull TintView pageIndicator1,
            @NonNull TintView pageIndicator2,
            @NonNull TintFrameLayout frameContainer,
            @NonNull LinearLayout footerLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull LinearLayout sectionLayout,
            @NonNull FriendCardInfoPhotoWall photoWall,
            @NonNull NestedScrollView scrollView,
            @NonNull FriendCardInfoTagList tagList,
            @NonNull TintTextView subtitleText,
            @NonNull TintTextView output2,
            @NonNull FriendCardVerifyInfo verifyInfo,
            @NonNull ConstraintLayout remarkLayout,
            @NonNull FriendCardMatchMakerComment comment,
            @NonNull LinearLayout commentLayout,
            @NonNull FriendCardInfoProprietary proprietary,
            @NonNull FriendCardMatchMakerRemarks remarks,
            @NonNull FriendCardInfoSupplementTag supplementTag,
            @NonNull FriendCardWechat wechatCard
    ) {
        // Every parameter arrives non-null because bind breaks out before construction whenever a
        // lookup returns null.
        this.rootView = rootView;
        this.basicInfo = basicInfo;
        this.headerLayout = headerLayout;
        this.detailLayout = detailLayout;
        this.extraLayout = extraLayout;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.privacyLayout = privacyLayout;
        this.descList = descList;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.sectionLayout = sectionLayout;
        this.photoWall = photoWall;
        this.scrollView = scrollView;
        this.tagList = tagList;
        this.subtitleText = subtitleText;
        this.verifyInfo = verifyInfo;
        this.remarkLayout = remarkLayout;
        this.comment = comment;
        this.commentLayout = commentLayout;
        this.proprietary = proprietary;
        this.remarks = remarks;
        this.supplementTag = supplementTag;
        this.wechatCard = wechatCard;
    }

    /**
     * Narrows ViewBinding's View-returning getRoot to TintConstraintLayout, so callers get the
     * typed root without casting.
     */
    @NonNull
    @Override
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendCardDetailBinding bind(@NonNull View view) {
        // Declared outside the labeled block so it is still readable after a break; each step
        // assigns it just before the lookup that may fail.
        int id;
        missingId:
        {
            // Lookups run in this order and the first absent id is the one reported; once one is
            // missing, later ids are never looked up.
            id = R.id.basicInfo;
            FriendCardInfoBasic basicInfo = (FriendCardInfoBasic) ViewBindings.findChildViewById(view, id);
            if (basicInfo == null) {
                break missingId;
            }

            // headerLayout uses an id equal to its field name, as do basicInfo, descList,
            // frameContainer, footerLayout, bottomLayout and scrollView below.
            id = R.id.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The view under infoLabel2 is exposed as detailLayout, and infoLabel3 through
            // infoLabel6 map to extraLayout, titleText, infoLayout and privacyLayout the same way,
            // so renaming an id means editing these lines, not the fields.
            id = R.id.infoLabel2;
            LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.infoLabel3;
            LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.infoLabel4;
            // The cast is to plain TextView, so any TextView subclass placed under infoLabel4 is
            // accepted.
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.infoLabel5;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.infoLabel6;
            LinearLayout privacyLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (privacyLayout == null) {
                break missingId;
            }

            id = R.id.descList;
            FriendCardInfoDescList descList = (FriendCardInfoDescList) ViewBindings.findChildViewById(view, id);
            if (descList == null) {
                break missingId;
            }

            // bottomLine and columnLine must both exist for bind to succeed; the views found reach
            // the constructor as pageIndicator1 and pageIndicator2.
            id = R.id.bottomLine;
            TintView pageIndicator1 = (TintView) ViewBindings.findChildViewById(view, id);
            if (pageIndicator1 == null) {
                break missingId;
            }

            id = R.id.columnLine;
            TintView pageIndicator2 = (TintView) ViewBindings.findChildViewById(view, id);
            if (pageIndicator2 == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            TintFrameLayout frameContainer = (TintFrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The view under menuLayout is bound as sectionLayout.
            id = R.id.menuLayout;
            LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (sectionLayout == null) {
                break missingId;
            }

            // photoContainer must resolve to a FriendCardInfoPhotoWall; a view of another type
            // throws ClassCastException at this cast, before the null check, so the missing-view
            // message is not produced for a type mismatch.
            id = R.id.photoContainer;
            FriendCardInfoPhotoWall photoWall = (FriendCardInfoPhotoWall) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (photoWall == null) {
                break missingId;
            }

            // The view must be a NestedScrollView or a subclass of it for the cast to pass.
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }

            // The view under photoView is bound as tagList and must be a FriendCardInfoTagList.
            id = R.id.photoView;
            FriendCardInfoTagList tagList = (FriendCardInfoTagList) ViewBindings.findChildViewById(view, id);
            if (tagList == null) {
                break missingId;
            }

            // The view under guidelines is bound as subtitleText, so it must be a TintTextView in
            // this layout.
            id = R.id.guidelines;
            TintTextView subtitleText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // output2 goes to the constructor parameter of the same name; its absence fails the
            // bind as for any other id.
            id = R.id.output2;
            TintTextView output2 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (output2 == null) {
                break missingId;
            }

            // view2 is bound as verifyInfo, and layoutFr below as remarkLayout.
            id = R.id.view2;
            FriendCardVerifyInfo verifyInfo = (FriendCardVerifyInfo) ViewBindings.findChildViewById(view, id);
            if (verifyInfo == null) {
                break missingId;
            }

            id = R.id.layoutFr;
            ConstraintLayout remarkLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (remarkLayout == null) {
                break missingId;
            }

            // output3 and output4 are bound as comment and proprietary, with label11 between them
            // as commentLayout; their order here only decides which id is reported when several
            // are missing.
            id = R.id.output3;
            FriendCardMatchMakerComment comment = (FriendCardMatchMakerComment) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (comment == null) {
                break missingId;
            }

            id = R.id.label11;
            LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.output4;
            FriendCardInfoProprietary proprietary = (FriendCardInfoProprietary) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (proprietary == null) {
                break missingId;
            }

            // tvPoint, square and header5 map to remarks, supplementTag and wechatCard, the last
            // three lookups before construction.
            id = R.id.tvPoint;
            FriendCardMatchMakerRemarks remarks = (FriendCardMatchMakerRemarks) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (remarks == null) {
                break missingId;
            }

            id = R.id.square;
            FriendCardInfoSupplementTag supplementTag = (FriendCardInfoSupplementTag) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (supplementTag == null) {
                break missingId;
            }

            id = R.id.header5;
            // Finding header5 ends the checks; nothing is constructed until then, so no partially
            // filled binding is ever returned.
            FriendCardWechat wechatCard = (FriendCardWechat) ViewBindings.findChildViewById(view, id);
            if (wechatCard == null) {
                break missingId;
            }

            // The root cast to TintConstraintLayout runs only after all children are found.
            // Neighbouring parameters share types, such as the LinearLayouts and the two
            // TintViews, so a swapped argument would still compile and bind the wrong view.
            return new FriendCardDetailBinding(
                    (TintConstraintLayout) view,
                    basicInfo,
                    headerLayout,
                    detailLayout,
                    extraLayout,
                    titleText,
                    infoLayout,
                    privacyLayout,
                    descList,
                    pageIndicator1,
                    pageIndicator2,
                    frameContainer,
                    footerLayout,
                    bottomLayout,
                    sectionLayout,
                    photoWall,
                    scrollView,
                    tagList,
                    subtitleText,
                    output2,
                    verifyInfo,
                    remarkLayout,
                    comment,
                    commentLayout,
                    proprietary,
                    remarks,
                    supplementTag,
                    wechatCard
            );
        }
        // For example, if every id up to menuLayout resolves but photoContainer does not, id
        // equals photoContainer's id here and getResourceName turns it into the full resource name
        // for the message; getResourceName throws Resources.NotFoundException if the id is unknown
        // to the view's resources.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
