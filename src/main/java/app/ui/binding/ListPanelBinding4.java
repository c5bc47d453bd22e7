/*
 * Binds R.layout.is_activity_question_ban, rooted in a TintRelativeLayout, to its scroll view, a
 * RelativeLayout panel and a RecyclerView. inflate and inflateAttached produce the view and call
 * bind. bind checks four child ids in order and throws a NullPointerException naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.seldetia.app.R;

public final class ListPanelBinding4 implements ViewBinding {
    @NonNull
    private final TintRelativeLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final RecyclerView list;

    /**
     * scrollView takes the view at R.id.scrollView, panel takes the one at R.id.historyContainer,
     * and list takes the RecyclerView at R.id.recyclerView8.
     */
    private ListPanelBinding4(@NonNull TintRelativeLayout view, @NonNull ImageView id2, @NonNull NestedScrollView frideaContainer,
                             @NonNull RelativeLayout historyContainer, @NonNull RecyclerView historyList) {
        rootView = view;
        this.scrollView = frideaContainer;
        this.panel = historyContainer;
        this.list = historyList;
    }

    @Override
    @NonNull
    public TintRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPanelBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding4 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters here; attachment, if requested, happens in
        // the next step.
        View view = inflater.inflate(R.layout.is_activity_question_ban, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, since addView is invoked on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListPanelBinding4 bind(@NonNull View view) {
        // R.id.id22 is checked first, so its absence is the one reported even if later ids are
        // also missing.
        int id = R.id.id22;
        missingId: {
            ImageView id2 = ViewBindings.findChildViewById(view,id);

            if ((id2) == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView frideaContainer = ViewBindings.findChildViewById(view,id);

            if ((frideaContainer) == null) {
                break missingId;
            }

            id = R.id.historyContainer;
            RelativeLayout historyContainer = ViewBindings.findChildViewById(view,id);

            if ((historyContainer) == null) {
                break missingId;
            }

            id = R.id.recyclerView8;
            RecyclerView historyList = ViewBindings.findChildViewById(view,id);

            if ((historyList) == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's top element is not a
            // TintRelativeLayout.
            return new ListPanelBinding4((TintRelativeLayout) view, id2, frideaContainer, historyContainer, historyList);
        }
        // id at this point is whichever of the four ids failed, since each is stored before its
        // lookup.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        throw new NullPointerException(message);

    }
}
