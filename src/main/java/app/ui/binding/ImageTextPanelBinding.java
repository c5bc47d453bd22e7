/*
 * Wraps one inflated panel layout and holds typed references to its child views, so callers do not
 * need findViewById. inflate turns the layout resource into a view tree and hands its root to
 * bind. bind looks up every required child by ID in a fixed order and stops at the first missing
 * one by throwing a NullPointerException that names that ID. When all are found, the private
 * constructor stores the root and the child views in final fields, so a caller never sees a
 * half-filled binding. The object holds no other state and does not change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.seldetia.app.ui.view.custom.GradientColorTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is set once in the constructor, and each reference points into the same view tree
 * whose root getRoot returns.
 */
public final class ImageTextPanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same view that bind received; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * The four MultiImageView fields come from the IDs multiImageFirst through multiImageFourth and
   * are non-null once bind returns.
   */
  @NonNull
  public final MultiImageView multiImageFirst;

  @NonNull
  public final MultiImageView multiImageSecond;

  @NonNull
  public final MultiImageView multiImageThird;

  @NonNull
  public final MultiImageView multiImageFourth;

  /**
   * Each of the seven option rows, layoutOption1 to layoutOption7, is required; bind fails if any
   * one of them is absent from the layout.
   */
  @NonNull
  public final TintLinearLayout layoutOption1;

  @NonNull
  public final TintLinearLayout layoutOption2;

  @NonNull
  public final TintLinearLayout layoutOption3;

  @NonNull
  public final TintLinearLayout layoutOption4;

  @NonNull
  public final TintLinearLayout layoutOption5;

  @NonNull
  public final TintLinearLayout layoutOption6;

  @NonNull
  public final TintLinearLayout layoutOption7;

  @NonNull
  public final TintFrameLayout frameContainer;

  @NonNull
  public final TintTextView textTitle;

  /**
   * Three FancyColorTextView fields and, below them, seven GradientColorTextView fields, each
   * mapped to the layout ID of the same name.
   */
  @NonNull
  public final FancyColorTextView fancyTextFirst;

  @NonNull
  public final FancyColorTextView fancyTextSecond;

  @NonNull
  public final FancyColorTextView fancyTextThird;

  @NonNull
  public final GradientColorTextView gradientTextFirst;

  @NonNull
  public final GradientColorTextView gradientTextSecond;

  @NonNull
  public final GradientColorTextView gradientTextThird;

  @NonNull
  public final GradientColorTextView gradientTextFourth;

  @NonNull
  public final GradientColorTextView gradientTextFifth;

  @NonNull
  public final GradientColorTextView gradientTextSixth;

  @NonNull
  public final GradientColorTextView gradientTextSeventh;

  private ImageTextPanelBinding(@NonNull TintConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrierSecond, @NonNull ShapeableImageView shapeableImage,
      @NonNull TintImageView tintImage, @NonNull MultiImageView multiImageFirst,
      @NonNull MultiImageView multiImageSecond, @NonNull MultiImageView multiImageThird,
      @NonNull MultiImageView multiImageFourth, @NonNull TintLinearLayout layoutOption1,
      @NonNull TintLinearLayout layoutOption2, @NonNull TintLinearLayout layoutOption3,
      @NonNull TintLinearLayout layoutOption4, @NonNull TintLinearLayout layoutOption5,
      @NonNull TintLinearLayout layoutOption6, @NonNull TintLinearLayout layoutOption7,
      @NonNull TintFrameLayout frameContainer, @NonNull TintTextView textTitle,
      @NonNull FancyColorTextView fancyTextFirst, @NonNull FancyColorTextView fancyTextSecond,
      @NonNull FancyColorTextView fancyTextThird, @NonNull GradientColorTextView gradientTextFirst,
      @NonNull GradientColorTextView gradientTextSecond,
      @NonNull GradientColorTextView gradientTextThird,
      @NonNull GradientColorTextView gradientTextFourth,
      @NonNull GradientColorTextView gradientTextFifth,
      @NonNull GradientColorTextView gradientTextSixth,
      @NonNull GradientColorTextView gradientTextSeventh, @NonNull View extraView) {
    // All fields are final, so these assignments are the single point where the binding's
    // references are fixed.
    this.rootView = rootView;
    this.multiImageFirst = multiImageFirst;
    this.multiImageSecond = multiImageSecond;
    this.multiImageThird = multiImageThird;
    this.multiImageFourth = multiImageFourth;
    this.layoutOption1 = layoutOption1;
    this.layoutOption2 = layoutOption2;
    this.layoutOption3 = layoutOption3;
    this.layoutOption4 = layoutOption4;
    this.layoutOption5 = layoutOption5;
    this.layoutOption6 = layoutOption6;
    this.layoutOption7 = layoutOption7;
    this.frameContainer = frameContainer;
    this.textTitle = textTitle;
    this.fancyTextFirst = fancyTextFirst;
    this.fancyTextSecond = fancyTextSecond;
    this.fancyTextThird = fancyTextThird;
    this.gradientTextFirst = gradientTextFirst;
    this.gradientTextSecond = gradientTextSecond;
    this.gradientTextThird = gradientTextThird;
    this.gradientTextFourth = gradientTextFourth;
    this.gradientTextFifth = gradientTextFifth;
    this.gradientTextSixth = gradientTextSixth;
    this.gradientTextSeventh = gradientTextSeventh;
  }

  /**
   * Narrows ViewBinding.getRoot to the root layout type so callers can use it without a cast; it
   * returns the same object every time.
   */
  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the panel layout and binds it in one step. When attachToParent is true, parent must
   * be non-null because addView is called on it; when false, parent may be null and the root comes
   * back unattached.
   */
  @NonNull
  public static ImageTextPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself rather than the
    // parent, which is the view bind needs. A non-null parent still lets the inflater build layout
    // parameters that fit it.
    View root = inflater.inflate(R.layout.dialog_light_on_summary, parent, false);
    // Attaching here, rather than through the inflater's own flag, keeps root pointing at the
    // layout's root view so it can be bound below.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required child, so a returned binding always
    // has every field filled.
    return bind(root);
  }

  /**
   * Binds an existing view tree. rootView must be the layout root and a TintConstraintLayout; a
   * root of another type fails with ClassCastException at construction, after all lookups succeed.
   */
  @NonNull
  public static ImageTextPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // id is declared before the labeled block so that, after a break, it still holds the ID whose
    // lookup just returned null.
    missingId: {
      // The two barriers are required as well; a layout without either one fails before any later
      // view is looked up.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierSecond;
      Barrier barrierSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierSecond == null) {
        break missingId;
      }

      id = R.id.shapeableImage;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.tintImage;
      TintImageView tintImage = ViewBindings.findChildViewById(rootView, id);
      if (tintImage == null) {
        break missingId;
      }

      // Example: if multiImageSecond is the first missing view, the block breaks with id equal to
      // R.id.multiImageSecond. The message then ends with that ID's resource name, even when later
      // views are missing too.
      id = R.id.multiImageFirst;
      MultiImageView multiImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (multiImageFirst == null) {
        break missingId;
      }

      id = R.id.multiImageSecond;
      MultiImageView multiImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (multiImageSecond == null) {
        break missingId;
      }

      id = R.id.multiImageThird;
      MultiImageView multiImageThird = ViewBindings.findChildViewById(rootView, id);
      if (multiImageThird == null) {
        break missingId;
      }

      id = R.id.multiImageFourth;
      MultiImageView multiImageFourth = ViewBindings.findChildViewById(rootView, id);
      if (multiImageFourth == null) {
        break missingId;
      }

      // Lookups continue in the same fixed order, and only the first absent ID is reported, so
      // each message names one problem at a time.
      id = R.id.layoutOption1;
      TintLinearLayout layoutOption1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption1 == null) {
        break missingId;
      }

      id = R.id.layoutOption2;
      TintLinearLayout layoutOption2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption2 == null) {
        break missingId;
      }

      id = R.id.layoutOption3;
      TintLinearLayout layoutOption3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption3 == null) {
        break missingId;
      }

      id = R.id.layoutOption4;
      TintLinearLayout layoutOption4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption4 == null) {
        break missingId;
      }

      id = R.id.layoutOption5;
      TintLinearLayout layoutOption5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption5 == null) {
        break missingId;
      }

      id = R.id.layoutOption6;
      TintLinearLayout layoutOption6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption6 == null) {
        break missingId;
      }

      id = R.id.layoutOption7;
      TintLinearLayout layoutOption7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption7 == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      TintFrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TintTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.fancyTextFirst;
      FancyColorTextView fancyTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (fancyTextFirst == null) {
        break missingId;
      }

      id = R.id.fancyTextSecond;
      FancyColorTextView fancyTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (fancyTextSecond == null) {
        break missingId;
      }

      id = R.id.fancyTextThird;
      FancyColorTextView fancyTextThird = ViewBindings.findChildViewById(rootView, id);
      if (fancyTextThird == null) {
        break missingId;
      }

      id = R.id.gradientTextFirst;
      GradientColorTextView gradientTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextFirst == null) {
        break missingId;
      }

      id = R.id.gradientTextSecond;
      GradientColorTextView gradientTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextSecond == null) {
        break missingId;
      }

      id = R.id.gradientTextThird;
      GradientColorTextView gradientTextThird = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextThird == null) {
        break missingId;
      }

      id = R.id.gradientTextFourth;
      GradientColorTextView gradientTextFourth = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextFourth == null) {
        break missingId;
      }

      id = R.id.gradientTextFifth;
      GradientColorTextView gradientTextFifth = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextFifth == null) {
        break missingId;
      }

      id = R.id.gradientTextSixth;
      GradientColorTextView gradientTextSixth = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextSixth == null) {
        break missingId;
      }

      id = R.id.gradientTextSeventh;
      GradientColorTextView gradientTextSeventh = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextSeventh == null) {
        break missingId;
      }

      // vLine is the last required view; once it is found, every lookup has succeeded and control
      // reaches the return.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root of the wrong type shows up as a
      // ClassCastException rather than a missing-view error. vLine is passed in as the
      // constructor's extraView argument.
      return new ImageTextPanelBinding((TintConstraintLayout) rootView, barrier, barrierSecond,
          shapeableImage, tintImage, multiImageFirst, multiImageSecond, multiImageThird,
          multiImageFourth, layoutOption1, layoutOption2, layoutOption3, layoutOption4,
          layoutOption5, layoutOption6, layoutOption7, frameContainer, textTitle, fancyTextFirst,
          fancyTextSecond, fancyTextThird, gradientTextFirst, gradientTextSecond, gradientTextThird,
          gradientTextFourth, gradientTextFifth, gradientTextSixth, gradientTextSeventh, vLine);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its "package:type/entry"
    // name so the message is readable, for example ending in "id/layoutOption3" when that row is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps bind's @NonNull result true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
