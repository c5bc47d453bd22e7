/*
 * Finds and holds the child views of an inflated search-page layout whose root is a FrameLayout.
 * inflate creates the layout from R.layout.ac_frag_market, adds it to a parent on request, and
 * hands the root to bind. bind looks up each required ID in a fixed order and either builds the
 * binding or throws through missingId at the first ID it cannot find. The finished object only
 * holds view references, so callers read the public fields and getRoot afterwards and no other
 * calls are needed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.layout.CustomTabLayoutOld;

/**
 * 搜索页视图绑定。
 */
public final class HbSearchBinding implements ViewBinding {
    /**
     * The FrameLayout that bind casts from its root argument; getRoot returns this same instance.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the ImageView found under backView, the first ID that bind checks.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    /**
     * Holds the ImageView that bind finds under cover, even though bind keeps it in a local named
     * searchButton.
     */
    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final CustomTabLayoutOld tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Holds the TextView found under searchActionView.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    /**
     * Holds the LinearLayout found under mainLayout.
     */
    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final HbTextSearchView searchView;

    /**
     * Arguments arrive in the same order as the lookups in bind, and the call there passes the
     * same FrameLayout for both rootView and root.
     */
    private HbSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
                            @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
                            @NonNull ImageView fourthImage, @NonNull ImageView searchButton,
                            @NonNull ImageView closeButton, @NonNull RecyclerView resultList,
                            @NonNull CustomTabLayoutOld tabLayout, @NonNull TextView titleText,
                            @NonNull TextView subtitleText, @NonNull TextView countText,
                            @NonNull FrameLayout root,
                            @NonNull MySmartRefreshLayout refreshLayout,
                            @NonNull LinearLayout searchContainer,
                            @NonNull HbTextSearchView searchView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.resultList = resultList;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.refreshLayout = refreshLayout;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
    }

    /**
     * 绑定根视图及其全部控件。
     *
     * @param root 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static HbSearchBinding bind(@NonNull View root) {
        // Each lookup searches the descendants of root for one ID, and the first absent ID ends
        // bind through missingId. For example, if both backView and downloadView are missing, the
        // exception names backView only.
        int id = R.id.backView;
        ImageView backView = ViewBindings.findChildViewById(root, id);
        if (backView == null) {
            return missingId(root, id);
        }
        id = R.id.downloadView;
        ImageView downloadView = ViewBindings.findChildViewById(root, id);
        if (downloadView == null) {
            return missingId(root, id);
        }
        id = R.id.moreView;
        ImageView moreView = ViewBindings.findChildViewById(root, id);
        if (moreView == null) {
            return missingId(root, id);
        }
        id = R.id.cover;
        ImageView searchButton = ViewBindings.findChildViewById(root, id);
        if (searchButton == null) {
            return missingId(root, id);
        }
        id = R.id.cancelView;
        ImageView cancelView = ViewBindings.findChildViewById(root, id);
        if (cancelView == null) {
            return missingId(root, id);
        }
        id = R.id.closeView;
        ImageView closeView = ViewBindings.findChildViewById(root, id);
        if (closeView == null) {
            return missingId(root, id);
        }
        id = R.id.recyclerView7;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            return missingId(root, id);
        }
        id = R.id.tabLayout4;
        CustomTabLayoutOld tabLayoutView = ViewBindings.findChildViewById(root, id);
        if (tabLayoutView == null) {
            return missingId(root, id);
        }
        id = R.id.titleView3;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
            return missingId(root, id);
        }
        id = R.id.subTitleView;
        TextView subTitleView = ViewBindings.findChildViewById(root, id);
        if (subTitleView == null) {
            return missingId(root, id);
        }
        id = R.id.searchActionView;
        TextView searchActionView = ViewBindings.findChildViewById(root, id);
        if (searchActionView == null) {
            return missingId(root, id);
        }
        // The cast runs only after eleven lookups succeed. A missing ID among those is therefore
        // reported before a root of the wrong type, which fails here with ClassCastException.
        FrameLayout rootContainer = (FrameLayout) root;
        id = R.id.refreshLayout3;
        MySmartRefreshLayout refreshView = ViewBindings.findChildViewById(root, id);
        if (refreshView == null) {
            return missingId(root, id);
        }
        id = R.id.mainLayout;
        LinearLayout mainLayout = ViewBindings.findChildViewById(root, id);
        if (mainLayout == null) {
            return missingId(root, id);
        }
        id = R.id.searchView;
        HbTextSearchView searchInputView = ViewBindings.findChildViewById(root, id);
        if (searchInputView == null) {
            return missingId(root, id);
        }
        // Fields take views from differently named IDs: firstImage to fourthImage get backView,
        // downloadView, moreView and cover; countText gets searchActionView; and resultList,
        // tabLayout and refreshLayout get recyclerView7, tabLayout4 and refreshLayout3.
        return new HbSearchBinding(rootContainer, backView, downloadView, moreView, searchButton, cancelView, closeView, recyclerView, tabLayoutView, titleView, subTitleView, searchActionView, rootContainer, refreshView, mainLayout, searchInputView);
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
    private static HbSearchBinding missingId(@NonNull View root, int id) {
        // getResourceName turns the integer ID into its full package:type/name text for the
        // message. The binding return type only lets bind write return missingId(...); the throw
        // below always ends the call.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * 创建搜索页绑定对象。
     *
     * @param inflater 当前 LayoutInflater。
     * @return 绑定对象。
     */
    @NonNull
    public static HbSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the new root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * 在指定父容器下创建搜索页绑定对象。
     *
     * @param inflater 当前 LayoutInflater。
     * @param parent 可空父容器；为 null 时只创建根视图，不改变调用方布局树。
     * @param attachToParent 是否立即 addView 到 parent。
     * @return 已绑定控件的搜索页视图集合。
     */
    @NonNull
    public static HbSearchBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to build the root's layout
        // params and returns the layout's own root. Attaching happens separately below, which
        // keeps bind from receiving the parent instead.
        View root = inflater.inflate(R.layout.ac_frag_market, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this call throw NullPointerException,
            // so a parent is required whenever attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 返回当前绑定对象持有的根视图。
     *
     * @return 根视图。
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
