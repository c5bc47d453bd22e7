/*
 * Gives typed access to a popup menu layout whose root is a TintLinearLayout, exposing its icons,
 * lists, text views, rows and a divider. inflate builds the tree, optionally attaches it to a
 * parent, and passes it to bind. bind resolves every child ID in a fixed order and stops at the
 * first missing one, whose name goes into the exception. The constructor then copies each found
 * view into a public final field, so callers reach children without further lookups.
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

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final TintImageView firstIcon;

  @NonNull
  public final TintImageView secondIcon;

  @NonNull
  public final MaxHeightRecyclerView tagList;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TintTextView nameText;

  @NonNull
  public final TintTextView priceText;

  @NonNull
  public final TintTextView ratingText;

  @NonNull
  public final TintTextView labelText;

  @NonNull
  public final TintTextView descText;

  @NonNull
  public final TintTextView statusText;

  @NonNull
  public final TintTextView timeText;

  @NonNull
  public final TintTextView countText;

  @NonNull
  public final TintTextView levelText;

  @NonNull
  public final TintTextView extraText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TintView divider;

  /**
   * innerLayout is the root view itself, cast in bind. It is a required argument but is not
   * stored; root already refers to the same object.
   */
  private ProfileDetailBinding(@NonNull TintLinearLayout root, @NonNull FlexboxLayout flexLayout,
      @NonNull TintImageView firstIcon, @NonNull TintImageView secondIcon,
      @NonNull TintLinearLayout innerLayout, @NonNull MaxHeightRecyclerView tagList,
      @NonNull RecyclerView itemList, @NonNull TintTextView nameText,
      @NonNull TintTextView priceText, @NonNull TintTextView ratingText,
      @NonNull TintTextView labelText, @NonNull TintTextView descText,
      @NonNull TintTextView statusText, @NonNull TintTextView timeText,
      @NonNull TintTextView countText, @NonNull TintTextView levelText,
      @NonNull TintTextView extraText, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull TintView divider) {
    this.root = root;
    this.flexLayout = flexLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.tagList = tagList;
    this.itemList = itemList;
    this.nameText = nameText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.labelText = labelText;
    this.descText = descText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.countText = countText;
    this.levelText = levelText;
    this.extraText = extraText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.divider = divider;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    // The return type is the concrete TintLinearLayout rather than View, so callers can use its
    // tint methods without casting.
    return root;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the next step so it
    // happens at most once.
    View root = inflater.inflate(R.layout.popup_cmt_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which ID is reported when several are missing: only the first
    // failing ID in this sequence is named.
    missingId: {
      id = R.id.flexLayout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.firstIcon2;
      TintImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon2;
      TintImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // This is a cast of the root, not a child lookup. Because it sits after the first three
      // lookups, a root of the wrong type throws ClassCastException only after those three IDs
      // have been found.
      TintLinearLayout innerLayout = (TintLinearLayout) rootView;
      id = R.id.tagList;
      // findChildViewById returns the type the variable declares. If the view under tagList is not
      // a MaxHeightRecyclerView, the failure is a ClassCastException rather than the missing-ID
      // exception below.
      MaxHeightRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.nameText9;
      TintTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText2;
      TintTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TintTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.labelText2;
      TintTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.descText2;
      TintTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.statusText3;
      TintTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText4;
      TintTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countText5;
      TintTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.levelText3;
      TintTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.extraText10;
      TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.divider7;
      TintView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast repeats the check made for innerLayout; both resolve to the same root object.
      return new ProfileDetailBinding((TintLinearLayout) rootView, flexLayout, firstIcon,
          secondIcon, innerLayout, tagList, itemList, nameText, priceText, ratingText, labelText,
          descText, statusText, timeText, countText, levelText, extraText, firstRow, secondRow,
          thirdRow, divider);
    }
    // id holds the ID that failed; for example, if every view up to descText2 is found but
    // statusText3 is missing, the message names statusText3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
