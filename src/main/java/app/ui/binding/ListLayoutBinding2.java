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
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

/**
 * Keeps the views of one inflated layout. Every field is non-null because bind throws rather than
 * leave one unset.
 */
public final class ListLayoutBinding2 implements ViewBinding {
  @NonNull
  private final TintFrameLayout rootView;

  @NonNull
  public final MentionEditorBinding srlHotOrder;

  @NonNull
  public final TintImageView dynamicAtReferenceList;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TintTextView followsLiveDataError;

  @NonNull
  public final MySmartRefreshLayout srlRefresh;

  private ListLayoutBinding2(@NonNull TintFrameLayout rootView,
      @NonNull MentionEditorBinding srlHotOrder, @NonNull TintImageView dynamicAtReferenceList,
      @NonNull RecyclerView rvComment, @NonNull TintTextView followsLiveDataError,
      @NonNull MySmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.srlHotOrder = srlHotOrder;
    this.dynamicAtReferenceList = dynamicAtReferenceList;
    this.rvComment = rvComment;
    this.followsLiveDataError = followsLiveDataError;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131558886, parent, false);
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
      id = 2131362931;
      TintImageView dynamicAtReferenceList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAtReferenceList == null) {
        break missingId;
      }

      id = 2131363547;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = 2131364530;
      TintTextView followsLiveDataError = ViewBindings.findChildViewById(rootView, id);
      if (followsLiveDataError == null) {
        break missingId;
      }

      id = 2131364929;
      MySmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = 2131364940;
      // The include is found as a plain View before its own binding is built from it.
      View srlHotOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlHotOrder == null) {
        break missingId;
      }
      MentionEditorBinding binding_srlHotOrder = MentionEditorBinding.bind(srlHotOrder);

      // The root cast runs only after every child is found. A wrong root type then fails here with
      // ClassCastException.
      return new ListLayoutBinding2((TintFrameLayout) rootView, binding_srlHotOrder,
          dynamicAtReferenceList, rvComment, followsLiveDataError, srlRefresh);
    }
    // id still holds the failing lookup, so the message names the first missing view in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
