/*
 * Binds the is_activity_post_reply_detail layout: a TintFrameLayout root holding an image, a
 * RecyclerView, a title, a refresh layout and an included sub-layout that is itself bound as a
 * MentionEditorBinding. Both inflate overloads end in bind. bind checks the four direct children
 * first and then binds the nested layout, so the whole tree is checked before the binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class ListLayoutBinding2 implements ViewBinding {
  @NonNull
  private final TintFrameLayout rootView;

  @NonNull
  public final MentionEditorBinding innerBinding;

  @NonNull
  public final TintImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TintTextView title;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private ListLayoutBinding2(@NonNull TintFrameLayout rootView,
      @NonNull MentionEditorBinding innerBinding, @NonNull TintImageView image,
      @NonNull RecyclerView list, @NonNull TintTextView title,
      @NonNull MySmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.innerBinding = innerBinding;
    this.image = image;
    this.list = list;
    this.title = title;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no parent-derived layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets parent provide layout parameters; attachToParent true requires
    // that parent to be non-null.
    View root = inflater.inflate(R.layout.is_activity_post_reply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding2 bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.dynamicAtReferenceList;
      TintImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.followsLiveDataError;
      TintTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.refreshLayout3;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The nested layout is found last, after the image, list, title and refresh layout.
      id = R.id.srlHotOrder;
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // This nested bind runs its own checks and throws its own exception for a missing child,
      // which is not caught here.
      MentionEditorBinding binding_innerBinding = MentionEditorBinding.bind(innerBinding);

      return new ListLayoutBinding2((TintFrameLayout) rootView, binding_innerBinding,
          image, list, title, refreshLayout);
    }
    // Only failures among these five lookups reach here. For example, a missing rvComment leaves
    // id as R.id.rvComment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
