/*
 * Builds a binding over a TintFrameLayout-rooted detail layout containing a scroll view, a list,
 * author and date text and an HTML-capable content view. bind requires eight descendant ids,
 * checked in order, and exposes five of them as fields. The one-argument inflate delegates with no
 * parent, and every inflate path then goes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.HtmlTextView;

public final class DetailPageBinding implements ViewBinding {
  @NonNull
  private final TintFrameLayout root;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView date;

  @NonNull
  public final HtmlTextView content;

  private DetailPageBinding(@NonNull TintFrameLayout root, @NonNull NestedScrollView scroll,
      @NonNull RecyclerView list, @NonNull TextView author, @NonNull TextView date,
      @NonNull TextView tagBoard, @NonNull HtmlTextView content, @NonNull TextView tagLabel,
      @NonNull TextView share) {
    this.root = root;
    this.scroll = scroll;
    this.list = list;
    this.author = author;
    this.date = date;
    this.content = content;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived LayoutParams and stays detached;
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_discover_apply, parent, false);
    // The three-argument form adds the view to parent itself, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The list field is filled from recyclerView7 and date from date2, so a renamed layout id
      // must be changed here and not in the field name.
      id = R.id.recyclerView7;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.date2;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // tagBoard, tagLabel and share get no public field, but each must still exist for bind to
      // succeed; a missing one throws like any other.
      id = R.id.descriptionText3;
      TextView tagBoard = ViewBindings.findChildViewById(rootView, id);
      if (tagBoard == null) {
        break missingId;
      }

      id = R.id.text2;
      HtmlTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.secondText5;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Arguments are positional and several share the TextView type, so reordering them compiles
      // but binds the wrong views to author and date.
      return new DetailPageBinding((TintFrameLayout) rootView, scroll, list, author, date, tagBoard, content, tagLabel, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
