/*
 * Binds a layout rooted in a TintLinearLayout that holds two RecyclerViews, a content layout and
 * text views. It has no inflate method, so the caller inflates the layout and passes the root to
 * bind. bind checks six child IDs in order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class TintRecyclerBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from the emptyText ID.
   */
  @NonNull
  public final TextView swipeTextView;

  /**
   * Called only from bind with every argument already checked for null.
   */
  private TintRecyclerBinding(@NonNull TintLinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull RecyclerView gridView, @NonNull TintTextView headerTextView,
      @NonNull LinearLayout contentLayout, @NonNull TextView swipeTextView,
      @NonNull TintTextView titleTextView) {
    this.rootView = rootView;
    this.listView = listView;
    this.gridView = gridView;
    this.contentLayout = contentLayout;
    this.swipeTextView = swipeTextView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the already-inflated root. It is cast to TintLinearLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  public static TintRecyclerBinding bind(@NonNull View rootView) {
    // For example, if listView5 is found but gridView is not, id holds R.id.gridView at the break,
    // and the message names gridView.
    int id;
    missingId: {
      id = R.id.listView5;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TintTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.contentLayout6;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView swipeTextView = ViewBindings.findChildViewById(rootView, id);
      if (swipeTextView == null) {
        break missingId;
      }

      // tvTitle is required as well, so a layout without it cannot be bound.
      id = R.id.tvTitle;
      TintTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TintRecyclerBinding((TintLinearLayout) rootView, listView, gridView, headerTextView, contentLayout, swipeTextView, titleTextView);
    }
    // Resolves the recorded ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
