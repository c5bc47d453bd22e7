/*
 * Binds the layout R.layout.ac_activity_comment_detail to three views under a LinearLayout root: a
 * Button, an EditText and a RecyclerView. bind finds each by id and keeps all three as public
 * fields. It succeeds only when all three exist; otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.seldetia.app.R;

public final class SearchPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.backButton, not under an id named after the field.
     */
    @NonNull
    public final Button searchButton;

    /**
     * From R.id.editText2.
     */
    @NonNull
    public final EditText searchEditText;

    /**
     * From R.id.recyclerView7.
     */
    @NonNull
    public final RecyclerView searchResultList;

    private SearchPanelBinding(@NonNull LinearLayout rootView, @NonNull Button searchButton,
            @NonNull EditText searchEditText, @NonNull RecyclerView searchResultList) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.searchEditText = searchEditText;
        this.searchResultList = searchResultList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the new root rather than parent; attaching
        // happens by hand below.
        View root = inflater.inflate(R.layout.ac_activity_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPanelBinding bind(@NonNull View rootView) {
        // Reports the id of the first required view that is missing.
        int id;
        // id is set just before each lookup, so after a null it still names the view that failed.
        // For example, with the Button present and R.id.editText2 absent, the message names
        // R.id.editText2.
        missingId: {
            id = R.id.backButton;
            Button searchButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchButton != null) {
                id = R.id.editText2;
                EditText searchEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (searchEditText != null) {
                    id = R.id.recyclerView7;
                    RecyclerView searchResultList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (searchResultList != null) {
                        // The root is cast to LinearLayout only after all three lookups succeed.
                        return new SearchPanelBinding((LinearLayout) rootView, searchButton,
                                searchEditText, searchResultList);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
