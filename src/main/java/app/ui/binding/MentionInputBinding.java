/*
 * Binds a LinearLayout-rooted layout holding a MentionEditText and a RecyclerView. Either inflate
 * overload ends in bind. bind finds child0 and then recyclerView6 by id and returns the binding,
 * or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MentionEditText;

public final class MentionInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MentionEditText mentionEditText;

  @NonNull
  public final RecyclerView recyclerView;

  private MentionInputBinding(@NonNull LinearLayout rootView,
      @NonNull MentionEditText mentionEditText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mentionEditText = mentionEditText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so XML layout params on the root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_post_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionInputBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.child0;
      // The view with id child0 is typed as MentionEditText; because findChildViewById returns a
      // generic type, a view of another type fails here with ClassCastException.
      MentionEditText mentionEditText = ViewBindings.findChildViewById(rootView, id);
      if (mentionEditText == null) {
        break missingId;
      }

      id = R.id.recyclerView6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only the root needs a cast here; the two children were already typed at lookup.
      return new MentionInputBinding((LinearLayout) rootView, mentionEditText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
