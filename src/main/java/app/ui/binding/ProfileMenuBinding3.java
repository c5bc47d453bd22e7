/*
 * Binds an already-inflated menu layout with a TintConstraintLayout root and twenty-two required
 * children, and keeps nine of them as public fields for callers. The class has no inflate method,
 * so callers build the view tree elsewhere and pass its root to bind. bind looks the children up
 * one after another in a fixed order. The first ID not found stops the walk and becomes the
 * exception message. Only after all twenty-two are found is the root cast and the private
 * constructor called with every view in lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;

public final class ProfileMenuBinding3 implements ViewBinding {
   /**
    * Returned by getRoot. It must be a TintConstraintLayout, because bind casts the supplied view
    * to that type.
    */
   @NonNull
   private final TintConstraintLayout rootView;

   /**
    * A ConstraintLayout Group drives the visibility of the views it references. bind still
    * requires it to exist like any other child.
    */
   @NonNull
   public final Group groupHeader;

   @NonNull
   public final ConstraintLayout headerInfoView;

   /**
    * Found by R.id.mediaRecyclerview. No adapter or layout manager is set here, so the caller must
    * configure it before it shows items.
    */
   @NonNull
   public final RecyclerView mediaRecyclerview;

   @NonNull
   public final TextView mediaUserDesc;

   @NonNull
   public final TintTextView menuTitleTv;

   @NonNull
   public final RelativeLayout optionRl;

   @NonNull
   public final RelativeLayout optionTopRl;

   @NonNull
   public final RelativeLayout optionCenterRl;

   @NonNull
   public final RelativeLayout optionBottomRl;

   /**
    * Private so that only bind creates instances. Eight parameters share the type TintTextView, so
    * swapping two of them at the call in bind would still compile. The argument order there must
    * match this parameter list exactly.
    */
   private ProfileMenuBinding3(@NonNull TintConstraintLayout rootView, @NonNull Group groupHeader,
       @NonNull ImageView headerImage, @NonNull TintImageView headerIcon,
       @NonNull CommonMenuGroup headerMenuView, @NonNull ConstraintLayout headerInfoView,
       @NonNull CommonMenuGroup bottomSubView, @NonNull RecyclerView mediaRecyclerview,
       @NonNull TextView mediaUserTitle, @NonNull TintTextView bottomTv1,
       @NonNull TintTextView bottomTv2, @NonNull TintTextView bottomTv3,
       @NonNull TextView mediaUserDesc, @NonNull TintTextView optionOneTv,
       @NonNull TintTextView optionTwoTv, @NonNull TintTextView optionThreeTv,
       @NonNull TintTextView optionFourTv, @NonNull TintTextView menuTitleTv,
       @NonNull RelativeLayout optionRl, @NonNull RelativeLayout optionTopRl,
       @NonNull LinearLayout optionLayout, @NonNull RelativeLayout optionCenterRl,
       @NonNull RelativeLayout optionBottomRl) {
      this.rootView = rootView;
      this.groupHeader = groupHeader;
      this.headerInfoView = headerInfoView;
      this.mediaRecyclerview = mediaRecyclerview;
      this.mediaUserDesc = mediaUserDesc;
      this.menuTitleTv = menuTitleTv;
      this.optionRl = optionRl;
      this.optionTopRl = optionTopRl;
      this.optionCenterRl = optionCenterRl;
      this.optionBottomRl = optionBottomRl;
   }

   @Override
   @NonNull
   public TintConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * Takes a view already inflated from the matching layout. Each child below is searched under
    * rootView by its resource ID.
    */
   @NonNull
   public static ProfileMenuBinding3 bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing ID is reported.
      int id;
      // Every break leaves this block with id still set to the ID that was not found, and control
      // falls to the error path after it. For example, if only optionTopRl is missing, eighteen
      // lookups succeed, id is R.id.optionTopRl, and the last three IDs are never searched.
      missingId: {
         id = R.id.groupHeader;
         Group groupHeader = ViewBindings.findChildViewById(rootView, id);
         if (groupHeader == null) {
            break missingId;
         }

         id = R.id.headerImage;
         ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
         if (headerImage == null) {
            break missingId;
         }

         // The headerIcon variable is filled from R.id.closeButton2. When editing the layout,
         // search by this ID rather than by the variable name.
         id = R.id.closeButton2;
         TintImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
         if (headerIcon == null) {
            break missingId;
         }

         id = R.id.headerMenuView;
         CommonMenuGroup headerMenuView = ViewBindings.findChildViewById(rootView, id);
         if (headerMenuView == null) {
            break missingId;
         }

         id = R.id.headerInfoView;
         ConstraintLayout headerInfoView = ViewBindings.findChildViewById(rootView, id);
         if (headerInfoView == null) {
            break missingId;
         }

         // bottomSubView is required for the binding to succeed even though no field keeps it
         // after construction.
         id = R.id.bottomSubView;
         CommonMenuGroup bottomSubView = ViewBindings.findChildViewById(rootView, id);
         if (bottomSubView == null) {
            break missingId;
         }

         id = R.id.mediaRecyclerview;
         RecyclerView mediaRecyclerview = ViewBindings.findChildViewById(rootView, id);
         if (mediaRecyclerview == null) {
            break missingId;
         }

         id = R.id.mediaUserTitle;
         TextView mediaUserTitle = ViewBindings.findChildViewById(rootView, id);
         if (mediaUserTitle == null) {
            break missingId;
         }

         id = R.id.bottomTv1;
         TintTextView bottomTv1 = ViewBindings.findChildViewById(rootView, id);
         if (bottomTv1 == null) {
            break missingId;
         }

         id = R.id.bottomTv2;
         TintTextView bottomTv2 = ViewBindings.findChildViewById(rootView, id);
         if (bottomTv2 == null) {
            break missingId;
         }

         id = R.id.bottomTv3;
         TintTextView bottomTv3 = ViewBindings.findChildViewById(rootView, id);
         if (bottomTv3 == null) {
            break missingId;
         }

         id = R.id.mediaUserDesc;
         TextView mediaUserDesc = ViewBindings.findChildViewById(rootView, id);
         if (mediaUserDesc == null) {
            break missingId;
         }

         id = R.id.optionOneTv;
         TintTextView optionOneTv = ViewBindings.findChildViewById(rootView, id);
         if (optionOneTv == null) {
            break missingId;
         }

         id = R.id.optionTwoTv;
         TintTextView optionTwoTv = ViewBindings.findChildViewById(rootView, id);
         if (optionTwoTv == null) {
            break missingId;
         }

         id = R.id.optionThreeTv;
         TintTextView optionThreeTv = ViewBindings.findChildViewById(rootView, id);
         if (optionThreeTv == null) {
            break missingId;
         }

         id = R.id.optionFourTv;
         TintTextView optionFourTv = ViewBindings.findChildViewById(rootView, id);
         if (optionFourTv == null) {
            break missingId;
         }

         id = R.id.menuTitleTv;
         TintTextView menuTitleTv = ViewBindings.findChildViewById(rootView, id);
         if (menuTitleTv == null) {
            break missingId;
         }

         id = R.id.optionRl;
         RelativeLayout optionRl = ViewBindings.findChildViewById(rootView, id);
         if (optionRl == null) {
            break missingId;
         }

         id = R.id.optionTopRl;
         RelativeLayout optionTopRl = ViewBindings.findChildViewById(rootView, id);
         if (optionTopRl == null) {
            break missingId;
         }

         // optionLayout is filled from R.id.menuItemThird. The variable name and the ID differ, so
         // renaming either side needs the other checked.
         id = R.id.menuItemThird;
         LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
         if (optionLayout == null) {
            break missingId;
         }

         id = R.id.optionCenterRl;
         RelativeLayout optionCenterRl = ViewBindings.findChildViewById(rootView, id);
         if (optionCenterRl == null) {
            break missingId;
         }

         id = R.id.optionBottomRl;
         RelativeLayout optionBottomRl = ViewBindings.findChildViewById(rootView, id);
         if (optionBottomRl == null) {
            break missingId;
         }

         // Reached only when all twenty-two lookups returned non-null views. The root cast here is
         // the last point at which bind can fail.
         return new ProfileMenuBinding3((TintConstraintLayout) rootView, groupHeader, headerImage,
             headerIcon, headerMenuView, headerInfoView, bottomSubView, mediaRecyclerview,
             mediaUserTitle, bottomTv1, bottomTv2, bottomTv3, mediaUserDesc, optionOneTv,
             optionTwoTv, optionThreeTv, optionFourTv, menuTitleTv, optionRl, optionTopRl,
             optionLayout, optionCenterRl, optionBottomRl);
      }
      // getResourceName maps the saved integer ID to its full resource name. It throws
      // Resources.NotFoundException if the view's resources do not know the ID.
      String missingId = rootView.getResources().getResourceName(id);
      // The exception type matches the other bindings in this package, so callers handling a
      // missing view see the same failure from each.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
