/*
 * Gives typed access to a search result layout rooted in a ConstraintLayout. bind looks up eight
 * required views under the given root, one of which is an included layout bound through
 * ToolbarBinding.bind. It throws NullPointerException with the first missing id's name, and
 * otherwise builds the binding through the private constructor. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class SearchResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TagFlowLayout tagLayout;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * toolbar is the nested binding built in bind from the included view.
     */
    private SearchResultBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull EditText searchInput,
            @NonNull RecyclerView resultList,
            @NonNull TagFlowLayout tagLayout,
            @NonNull ToolbarBinding toolbar,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView extraLabel) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.tagLayout = tagLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        // Carries the id of the lookup in progress into the throw after a break.
        int id;
        missingId: {
            id = R.id.searchInput2;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.recyclerView6;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.tagLayout;
            TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.includedShare;
            // The included layout is fetched as a plain View and handed whole to
            // ToolbarBinding.bind below.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Any exception thrown by this call propagates directly instead of becoming this
            // method's missing-id message; the lookups after it only run once it returns.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.labelOne3;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.labelTwo4;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            // labelThree comes from the view with id text2.
            id = R.id.text2;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.extraLabel2;
            TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout; arguments follow
            // the constructor's order, with toolbar fifth.
            return new SearchResultBinding((ConstraintLayout) rootView, searchInput, resultList, tagLayout, toolbar, labelOne, labelTwo, labelThree, extraLabel);
        }
        // Example: if includedShare is absent, the first three lookups pass, id is left at
        // includedShare, and its name ends up in the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
