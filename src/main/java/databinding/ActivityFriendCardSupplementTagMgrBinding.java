/*
 * Holds typed references to a layout's root LinearLayout, its RecyclerView and its TintTextView.
 * Both inflate overloads end in bind. bind looks up each child by id, so a layout without one of
 * these views fails the same way whichever entry point is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * View binding of R.layout.activity_friend_card_supplement_tag_mgr (frd): the views its code uses, looked up by id.
 */
public final class ActivityFriendCardSupplementTagMgrBinding implements ViewBinding {

  /**
   * The inflated root, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TintTextView tvNewBuildTag;

  /**
   * Private: instances come only from bind, after every required view was found.
   */
  private ActivityFriendCardSupplementTagMgrBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TintTextView tvNewBuildTag) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNewBuildTag = tvNewBuildTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCardSupplementTagMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCardSupplementTagMgrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the value returned is the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_friend_card_supplement_tag_mgr, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCardSupplementTagMgrBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block with id still holding that view's id, so
    // one error path can name whichever view was absent first.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNewBuildTag;
      TintTextView tvNewBuildTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBuildTag == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityFriendCardSupplementTagMgrBinding((LinearLayout) rootView, recyclerView, tvNewBuildTag);
    }
    // Gives the full resource name, such as com.seldetia.app:id/tvNewBuildTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
