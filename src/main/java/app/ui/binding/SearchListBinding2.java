/*
 * Gives typed access to the children of a list layout whose root is a TintLinearLayout. inflate
 * builds the view tree from a layout resource, and bind looks up six required children by ID,
 * stopping with a NullPointerException at the first one absent. The constructor stores the root,
 * the edit text, the container, the RecyclerView and the text view in final fields.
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

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintEditText editText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TintTextView textView;

  /**
   * Called only from bind once all six lookups have succeeded, so every stored reference is
   * non-null.
   */
  private SearchListBinding2(@NonNull TintLinearLayout rootView, @NonNull TintEditText editText,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TintTextView textView, @NonNull MySmartRefreshLayout smartRefreshLayout,
      @NonNull TintRelativeLayout viewGroup) {
    this.rootView = rootView;
    this.editText = editText;
    this.container = container;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root itself comes back. When the flag is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_voice_channel_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // id outlives the block so that the thrown message can name the ID that failed.
    missingId: {
      id = R.id.edit_Text;
      TintEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The field called container is looked up with R.id.fl_container and typed as LinearLayout,
      // so the view with that ID must be a LinearLayout or a subclass.
      id = R.id.fl_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TintTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // search_header is the last required ID; a layout without it fails here even if the list
      // views exist.
      id = R.id.search_header;
      TintRelativeLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // The root is cast to TintLinearLayout only after every child is found, so a wrong root type
      // raises ClassCastException instead of the missing-view error.
      return new SearchListBinding2((TintLinearLayout) rootView, editText, container, recyclerView,
          textView, smartRefreshLayout, viewGroup);
    }
    // Example: if R.id.recyclerView is absent, id still holds it after the break, and the message
    // reads "Missing required view with ID: " followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
