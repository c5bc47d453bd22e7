/*
 * Binds an inflated view tree rooted in a NestedScrollView to two RecyclerViews and a title text
 * view. bind checks six IDs, first the two lists and then four text views, and throws on the first
 * one absent. The root cast then requires a NestedScrollView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by R.id.scrollListTopList; bottomList comes from R.id.scrollListBottomList.
   */
  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  /**
   * Taken from R.id.cardType4, not from R.id.tvTitle, which bind also requires.
   */
  @NonNull
  public final TintTextView titleText;

  private ScrollListBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView topList,
      @NonNull RecyclerView bottomList, @NonNull TintTextView tvExpandCount,
      @NonNull TintTextView titleText, @NonNull TintTextView tvFoldCount,
      @NonNull TintTextView tvTitle) {
    this.rootView = rootView;
    this.topList = topList;
    this.bottomList = bottomList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollListBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // If both lists are absent the message names scrollListTopList, because that lookup runs
    // first.
    missingId: {
      id = R.id.scrollListTopList;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.scrollListBottomList;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      // tvExpandCount, cardType4, cardType5 and tvTitle must all be TintTextViews. A missing one
      // is reported by name, while a child of another class fails with ClassCastException instead.
      id = R.id.tvExpandCount;
      TintTextView tvExpandCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCount == null) {
        break missingId;
      }

      id = R.id.cardType4;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardType5;
      TintTextView tvFoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even after all six
      // children were found.
      return new ScrollListBinding((NestedScrollView) rootView, topList, bottomList, tvExpandCount,
          titleText, tvFoldCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
