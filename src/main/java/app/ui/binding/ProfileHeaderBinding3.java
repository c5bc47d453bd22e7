/*
 * Binds a layout with a LinearLayout root to typed fields: a RoundedImageView, an ImageView, two
 * RecyclerViews, a TextView, six AcTextViews and two layouts. Both inflate overloads end in the
 * three-argument one, which inflates the layout and calls bind. bind checks sixteen child ids in a
 * fixed order, casting each to its expected type, and passes them all to the constructor, which
 * keeps thirteen. A missing id stops the chain with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.ac.ui.view.AcTextView;
import com.seldetia.app.data.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileHeaderBinding3 implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Filled from the child with id avatar5.
    */
   @NonNull
   public final RoundedImageView roundedImage;

   /**
    * Filled from the child with id actionIcon2.
    */
   @NonNull
   public final ImageView imageView;

   /**
    * firstRecyclerView and secondRecyclerView come from findViewById32 and findViewById42, in that
    * order.
    */
   @NonNull
   public final RecyclerView firstRecyclerView;

   @NonNull
   public final RecyclerView secondRecyclerView;

   /**
    * Filled from the sixth lookup, findViewById62. The fifth lookup, child3, is a TextView that is
    * checked but not stored.
    */
   @NonNull
   public final TextView textView;

   /**
    * firstAcText to thirdAcText come from findViewById7, findViewById82 and findViewById92.
    */
   @NonNull
   public final AcTextView firstAcText;

   @NonNull
   public final AcTextView secondAcText;

   @NonNull
   public final AcTextView thirdAcText;

   /**
    * Filled from caption, not from findViewById10; findViewById10 is the AcTextView between the
    * third and fourth lookups that the constructor drops.
    */
   @NonNull
   public final AcTextView fourthAcText;

   /**
    * Filled from findViewById122.
    */
   @NonNull
   public final AcTextView fifthAcText;

   /**
    * Filled from the child with id tv_sign.
    */
   @NonNull
   public final AcTextView signText;

   /**
    * Filled from contentLayout8.
    */
   @NonNull
   public final LinearLayout linearLayout;

   /**
    * Filled from bottomLayout6.
    */
   @NonNull
   public final RelativeLayout relativeLayout;

   // Some looked-up views are required but not kept as fields.
   private ProfileHeaderBinding3(@NonNull LinearLayout rootView, @NonNull RoundedImageView roundedImage, @NonNull ImageView imageView, @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull TextView unusedText, @NonNull TextView textView, @NonNull AcTextView firstAcText, @NonNull AcTextView secondAcText, @NonNull AcTextView thirdAcText, @NonNull AcTextView unusedAcText, @NonNull AcTextView fourthAcText, @NonNull AcTextView fifthAcText, @NonNull AcTextView signText, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout) {
      // Parameters line up with bind's lookups by position. unusedText, unusedAcText and
      // frameLayout are dropped here, but bind still requires them, so the order of all sixteen
      // lookups and parameters must stay in step.
      this.rootView = rootView;
      this.roundedImage = roundedImage;
      this.imageView = imageView;
      this.firstRecyclerView = firstRecyclerView;
      this.secondRecyclerView = secondRecyclerView;
      this.textView = textView;
      this.firstAcText = firstAcText;
      this.secondAcText = secondAcText;
      this.thirdAcText = thirdAcText;
      this.fourthAcText = fourthAcText;
      this.fifthAcText = fifthAcText;
      this.signText = signText;
      this.linearLayout = linearLayout;
      this.relativeLayout = relativeLayout;
   }

   @NonNull
   public static ProfileHeaderBinding3 bind(@NonNull View view) {
      // id always holds the lookup in progress, so the throw below reports the one that returned
      // null.
      int id = R.id.avatar5;
      RoundedImageView findViewById = (RoundedImageView)ViewBindings.findChildViewById(view, R.id.avatar5);
      if (findViewById != null) {
         id = R.id.actionIcon2;
         ImageView findViewById2 = (ImageView)ViewBindings.findChildViewById(view, R.id.actionIcon2);
         if (findViewById2 != null) {
            id = R.id.findViewById32;
            RecyclerView findViewById3 = (RecyclerView)ViewBindings.findChildViewById(view, R.id.findViewById32);
            if (findViewById3 != null) {
               id = R.id.findViewById42;
               RecyclerView findViewById4 = (RecyclerView)ViewBindings.findChildViewById(view, R.id.findViewById42);
               if (findViewById4 != null) {
                  id = R.id.child3;
                  TextView findViewById5 = (TextView)ViewBindings.findChildViewById(view, R.id.child3);
                  if (findViewById5 != null) {
                     id = R.id.findViewById62;
                     TextView findViewById6 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById62);
                     if (findViewById6 != null) {
                        id = R.id.findViewById7;
                        AcTextView findViewById7 = (AcTextView)ViewBindings.findChildViewById(view, R.id.findViewById7);
                        if (findViewById7 != null) {
                           id = R.id.findViewById82;
                           AcTextView findViewById8 = (AcTextView)ViewBindings.findChildViewById(view, R.id.findViewById82);
                           if (findViewById8 != null) {
                              id = R.id.findViewById92;
                              AcTextView findViewById9 = (AcTextView)ViewBindings.findChildViewById(view, R.id.findViewById92);
                              if (findViewById9 != null) {
                                 id = R.id.findViewById10;
                                 AcTextView findViewById10 = (AcTextView)ViewBindings.findChildViewById(view, R.id.findViewById10);
                                 if (findViewById10 != null) {
                                    id = R.id.caption;
                                    AcTextView findViewById11 = (AcTextView)ViewBindings.findChildViewById(view, R.id.caption);
                                    if (findViewById11 != null) {
                                       id = R.id.findViewById122;
                                       AcTextView findViewById12 = (AcTextView)ViewBindings.findChildViewById(view, R.id.findViewById122);
                                       if (findViewById12 != null) {
                                          id = R.id.tv_sign;
                                          AcTextView findViewById13 = (AcTextView)ViewBindings.findChildViewById(view, R.id.tv_sign);
                                          if (findViewById13 != null) {
                                             id = R.id.findViewById142;
                                             // The FrameLayout lookup only gates the binding; it
                                             // is passed as frameLayout and not stored.
                                             FrameLayout findViewById14 = (FrameLayout)ViewBindings.findChildViewById(view, R.id.findViewById142);
                                             if (findViewById14 != null) {
                                                id = R.id.contentLayout8;
                                                LinearLayout findViewById15 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.contentLayout8);
                                                if (findViewById15 != null) {
                                                   id = R.id.bottomLayout6;
                                                   RelativeLayout findViewById16 = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.bottomLayout6);
                                                   if (findViewById16 != null) {
                                                      // Reached only when all sixteen children are found.
                                                      // The root is cast to LinearLayout here, so a root
                                                      // of another type fails with ClassCastException
                                                      // after the lookups.
                                                      return new ProfileHeaderBinding3((LinearLayout)view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8, findViewById9, findViewById10, findViewById11, findViewById12, findViewById13, findViewById14, findViewById15, findViewById16);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName renders the failed id as package:type/name in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only supplies LayoutParams here. Attaching is done separately by addView, which
      // requires parent to be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.ac_activity_user_page, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
