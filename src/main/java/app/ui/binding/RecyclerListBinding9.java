/*
 * Binds the widget_custom_tab_layout content, which inflate adds directly into a required parent.
 * The parent then serves as this binding's root, so the RecyclerView at rv_main is found under the
 * caller's own container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;

import java.util.Objects;

public final class RecyclerListBinding9 implements androidx.viewbinding.ViewBinding {
  /**
   * Kept as a plain View because, after inflate, it is the caller's parent container rather than a
   * view this layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView listView;

  private RecyclerListBinding9(@NonNull View rootView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding9 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent when it is null.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater adds the inflated content straight
    // into parent.
    inflater.inflate(R.layout.widget_custom_tab_layout, parent);
    // Binds against parent, because the inflated content now lives inside it.
    return bind(parent);
  }

  @NonNull
  public static RecyclerListBinding9 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_main;
      RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new RecyclerListBinding9(rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
