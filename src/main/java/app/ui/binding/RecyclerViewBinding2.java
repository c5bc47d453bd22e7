/*
 * Wraps a view that is itself a RecyclerView, with no child lookups: bind checks for null, casts,
 * and stores the same object as both rootView and rvList.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class RecyclerViewBinding2 implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  private RecyclerViewBinding2(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
    this.rootView = recyclerView;
    this.rvList = recyclerView2;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RecyclerViewBinding2 bind(@NonNull View view) {
    // A null view throws NullPointerException with the message rootView; a view that is not a
    // RecyclerView throws ClassCastException at the cast.
    Objects.requireNonNull(view, "rootView");
    RecyclerView recyclerView = (RecyclerView) view;
    return new RecyclerViewBinding2(recyclerView, recyclerView);
  }
}
