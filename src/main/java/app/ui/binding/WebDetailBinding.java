/*
 * Binds a web page screen: a TintFrameLayout root holding a back image, an action row, a title and
 * a DWebView, plus an extra image and extra text. bind finds all six views and stops at the first
 * absent one. Only four of them are kept in fields, while the extra image and text are required
 * children with no field. The inflate overloads create the layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;

import com.seldetia.app.R;
import wendu.dsbridge.DWebView;

public final class WebDetailBinding implements ViewBinding {
  @NonNull
  private final TintFrameLayout root;

  @NonNull
  public final TintImageView backImage;

  @NonNull
  public final TintLinearLayout actionLayout;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final DWebView webView;

  /**
   * extraImage and extraText are parameters only; nothing in this class stores them, so the
   * binding gives no direct access to them.
   */
  private WebDetailBinding(@NonNull TintFrameLayout root, @NonNull TintImageView backImage,
      @NonNull TintImageView extraImage, @NonNull TintLinearLayout actionLayout,
      @NonNull TintTextView extraText, @NonNull TintTextView titleText, @NonNull DWebView webView) {
    this.root = root;
    this.backImage = backImage;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the first
      // one; with backImage and webView both absent, the message names backImage.
      id = R.id.backImage;
      TintImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.icon5;
      TintImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      TintLinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.extraText3;
      TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.titleText12;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView2;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a TintFrameLayout; a layout whose root is any other type fails with
      // ClassCastException after all six children were found.
      return new WebDetailBinding((TintFrameLayout) rootView, backImage, extraImage, actionLayout,
          extraText, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it without attaching; the manual
    // addView then honours attachToParent.
    View root = inflater.inflate(R.layout.is_activity_web_gadget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
