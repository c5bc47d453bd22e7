/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and hands its many child views to
 * callers as typed fields. Both inflate overloads go through the three-argument one, which
 * inflates the layout and then calls bind. bind also works on a root inflated elsewhere. bind
 * walks 32 child ids in a fixed order, casting each view it finds to its expected type, and calls
 * the constructor only after all of them are present; the constructor keeps the root plus 26 of
 * them. Any missing id aborts with a NullPointerException naming that id, so a layout that drops
 * or renames a child fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.friends.detail.ui.FriendCardSimpleView;
import com.seldetia.app.ui.view.custom.CommonTabTitle;
import com.seldetia.app.ui.view.custom.FlexBoxLayoutMaxLines;

public final class FriendDetailBinding implements ViewBinding {
   /**
    * This is the view passed to bind and returned by getRoot. The public constraintLayout field
    * below is a separate child found by its own id, not this root.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FriendCardSimpleView friendCardView;

   /**
    * Filled from the child with id levelView.
    */
   @NonNull
   public final ImageView imageView;

   @NonNull
   public final TintLinearLayout tintLinearLayout;

   /**
    * Filled from the child with id dialogTagLayout, cast to FlexBoxLayoutMaxLines.
    */
   @NonNull
   public final FlexBoxLayoutMaxLines flexBoxLayout;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * firstTintText through tenthTintText take, in order, the ten TintTextView lookups that follow
    * the tab title, so their order in bind decides which id lands in which field.
    */
   @NonNull
   public final TintTextView firstTintText;

   @NonNull
   public final TintTextView secondTintText;

   @NonNull
   public final TintTextView thirdTintText;

   @NonNull
   public final TintTextView fourthTintText;

   @NonNull
   public final TintTextView fifthTintText;

   @NonNull
   public final TintTextView sixthTintText;

   @NonNull
   public final TintTextView seventhTintText;

   @NonNull
   public final TintTextView eighthTintText;

   @NonNull
   public final TintTextView ninthTintText;

   @NonNull
   public final TintTextView tenthTintText;

   /**
    * firstText and secondText come from the two plain TextView lookups that follow the tenth
    * TintTextView.
    */
   @NonNull
   public final TextView firstText;

   @NonNull
   public final TextView secondText;

   /**
    * firstLinearLayout to thirdLinearLayout come from the three LinearLayout lookups right after
    * the two plain TextViews.
    */
   @NonNull
   public final LinearLayout firstLinearLayout;

   @NonNull
   public final LinearLayout secondLinearLayout;

   @NonNull
   public final LinearLayout thirdLinearLayout;

   @NonNull
   public final RelativeLayout relativeLayout;

   /**
    * Filled from findViewById28, the lookup after columnCard; columnCard itself is not stored.
    */
   @NonNull
   public final LinearLayout fourthLinearLayout;

   /**
    * Filled from the child with id eleventhCard.
    */
   @NonNull
   public final LinearLayout fifthLinearLayout;

   @NonNull
   public final LinearLayout sixthLinearLayout;

   /**
    * Filled from findViewById31, a ConstraintLayout child distinct from the root.
    */
   @NonNull
   public final ConstraintLayout constraintLayout;

   /**
    * Filled from findViewById322, the last lookup in bind.
    */
   @NonNull
   public final LinearLayout seventhLinearLayout;

   // Some looked-up views are required but not kept as fields.
   private FriendDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FriendCardSimpleView friendCardView, @NonNull TintImageView firstTintImage, @NonNull TintImageView secondTintImage, @NonNull ImageView imageView, @NonNull TintImageView thirdTintImage, @NonNull TintLinearLayout tintLinearLayout, @NonNull FlexBoxLayoutMaxLines flexBoxLayout, @NonNull RecyclerView recyclerView, @NonNull TextView unusedText, @NonNull CommonTabTitle tabTitle, @NonNull TintTextView firstTintText, @NonNull TintTextView secondTintText, @NonNull TintTextView thirdTintText, @NonNull TintTextView fourthTintText, @NonNull TintTextView fifthTintText, @NonNull TintTextView sixthTintText, @NonNull TintTextView seventhTintText, @NonNull TintTextView eighthTintText, @NonNull TintTextView ninthTintText, @NonNull TintTextView tenthTintText, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout unusedLinearLayout, @NonNull LinearLayout fourthLinearLayout, @NonNull LinearLayout fifthLinearLayout, @NonNull LinearLayout sixthLinearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout seventhLinearLayout) {
      // Arguments arrive by position from bind, so this parameter list, the call in bind and the
      // lookup order must stay aligned. firstTintImage, secondTintImage, thirdTintImage,
      // unusedText, tabTitle and unusedLinearLayout are dropped here, but bind still requires each
      // of them to exist.
      this.rootView = rootView;
      this.friendCardView = friendCardView;
      this.imageView = imageView;
      this.tintLinearLayout = tintLinearLayout;
      this.flexBoxLayout = flexBoxLayout;
      this.recyclerView = recyclerView;
      this.firstTintText = firstTintText;
      this.secondTintText = secondTintText;
      this.thirdTintText = thirdTintText;
      this.fourthTintText = fourthTintText;
      this.fifthTintText = fifthTintText;
      this.sixthTintText = sixthTintText;
      this.seventhTintText = seventhTintText;
      this.eighthTintText = eighthTintText;
      this.ninthTintText = ninthTintText;
      this.tenthTintText = tenthTintText;
      this.firstText = firstText;
      this.secondText = secondText;
      this.firstLinearLayout = firstLinearLayout;
      this.secondLinearLayout = secondLinearLayout;
      this.thirdLinearLayout = thirdLinearLayout;
      this.relativeLayout = relativeLayout;
      this.fourthLinearLayout = fourthLinearLayout;
      this.fifthLinearLayout = fifthLinearLayout;
      this.sixthLinearLayout = sixthLinearLayout;
      this.constraintLayout = constraintLayout;
      this.seventhLinearLayout = seventhLinearLayout;
   }

   @NonNull
   public static FriendDetailBinding bind(@NonNull View view) {
      // id is reassigned before every lookup so that, wherever the chain stops, the final throw
      // reports the id that returned null. For example, if friendCardView is found but
      // findViewById2 is not, the message names findViewById2.
      int id = R.id.friendCardView;
      // Each lookup casts to the type the constructor expects. A child that exists under the id
      // but has another type fails with ClassCastException instead of the missing-view message.
      FriendCardSimpleView findViewById = (FriendCardSimpleView)ViewBindings.findChildViewById(view, R.id.friendCardView);
      if (findViewById != null) {
         id = R.id.findViewById2;
         // This lookup, the next one and the one at findViewById5 are the three TintImageViews the
         // constructor does not store.
         TintImageView findViewById2 = (TintImageView)ViewBindings.findChildViewById(view, R.id.findViewById2);
         if (findViewById2 != null) {
            id = R.id.findViewById3;
            TintImageView findViewById3 = (TintImageView)ViewBindings.findChildViewById(view, R.id.findViewById3);
            if (findViewById3 != null) {
               id = R.id.levelView;
               // levelView fills the public imageView field.
               ImageView findViewById4 = (ImageView)ViewBindings.findChildViewById(view, R.id.levelView);
               if (findViewById4 != null) {
                  id = R.id.findViewById5;
                  TintImageView findViewById5 = (TintImageView)ViewBindings.findChildViewById(view, R.id.findViewById5);
                  if (findViewById5 != null) {
                     id = R.id.findViewById6;
                     TintLinearLayout findViewById6 = (TintLinearLayout)ViewBindings.findChildViewById(view, R.id.findViewById6);
                     if (findViewById6 != null) {
                        id = R.id.dialogTagLayout;
                        FlexBoxLayoutMaxLines findViewById7 = (FlexBoxLayoutMaxLines)ViewBindings.findChildViewById(view, R.id.dialogTagLayout);
                        if (findViewById7 != null) {
                           id = R.id.findViewById8;
                           RecyclerView findViewById8 = (RecyclerView)ViewBindings.findChildViewById(view, R.id.findViewById8);
                           if (findViewById8 != null) {
                              id = R.id.findViewById9;
                              // Passed as unusedText; it is checked for presence and then not
                              // stored.
                              TextView findViewById9 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById9);
                              if (findViewById9 != null) {
                                 id = R.id.extraText6;
                                 // extraText6 must be a CommonTabTitle for this cast to succeed.
                                 // It is passed as tabTitle, which the constructor does not store.
                                 CommonTabTitle findViewById10 = (CommonTabTitle)ViewBindings.findChildViewById(view, R.id.extraText6);
                                 if (findViewById10 != null) {
                                    id = R.id.findViewById11;
                                    // Lookups findViewById11 to findViewById20 map one to one onto
                                    // firstTintText through tenthTintText.
                                    TintTextView findViewById11 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById11);
                                    if (findViewById11 != null) {
                                       id = R.id.findViewById12;
                                       TintTextView findViewById12 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById12);
                                       if (findViewById12 != null) {
                                          id = R.id.findViewById13;
                                          TintTextView findViewById13 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById13);
                                          if (findViewById13 != null) {
                                             id = R.id.findViewById14;
                                             TintTextView findViewById14 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById14);
                                             if (findViewById14 != null) {
                                                id = R.id.findViewById15;
                                                TintTextView findViewById15 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById15);
                                                if (findViewById15 != null) {
                                                   id = R.id.findViewById16;
                                                   TintTextView findViewById16 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById16);
                                                   if (findViewById16 != null) {
                                                      id = R.id.findViewById17;
                                                      TintTextView findViewById17 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById17);
                                                      if (findViewById17 != null) {
                                                         id = R.id.findViewById18;
                                                         TintTextView findViewById18 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById18);
                                                         if (findViewById18 != null) {
                                                            id = R.id.findViewById19;
                                                            TintTextView findViewById19 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById19);
                                                            if (findViewById19 != null) {
                                                               id = R.id.findViewById20;
                                                               TintTextView findViewById20 = (TintTextView)ViewBindings.findChildViewById(view, R.id.findViewById20);
                                                               if (findViewById20 != null) {
                                                                  id = R.id.findViewById21;
                                                                  TextView findViewById21 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById21);
                                                                  if (findViewById21 != null) {
                                                                     id = R.id.findViewById22;
                                                                     TextView findViewById22 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById22);
                                                                     if (findViewById22 != null) {
                                                                        id = R.id.findViewById232;
                                                                        // The resource id here is findViewById232, not
                                                                        // findViewById23; the local name and the id differ,
                                                                        // and the same holds for findViewById322 below.
                                                                        LinearLayout findViewById23 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.findViewById232);
                                                                        if (findViewById23 != null) {
                                                                           id = R.id.findViewById24;
                                                                           LinearLayout findViewById24 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.findViewById24);
                                                                           if (findViewById24 != null) {
                                                                              id = R.id.findViewById25;
                                                                              LinearLayout findViewById25 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.findViewById25);
                                                                              if (findViewById25 != null) {
                                                                                 id = R.id.findViewById26;
                                                                                 RelativeLayout findViewById26 = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.findViewById26);
                                                                                 if (findViewById26 != null) {
                                                                                    id = R.id.columnCard;
                                                                                    // columnCard is passed as unusedLinearLayout and
                                                                                    // dropped, so fourthLinearLayout comes from the next
                                                                                    // lookup.
                                                                                    LinearLayout findViewById27 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.columnCard);
                                                                                    if (findViewById27 != null) {
                                                                                       id = R.id.findViewById28;
                                                                                       LinearLayout findViewById28 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.findViewById28);
                                                                                       if (findViewById28 != null) {
                                                                                          id = R.id.eleventhCard;
                                                                                          LinearLayout findViewById29 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.eleventhCard);
                                                                                          if (findViewById29 != null) {
                                                                                             id = R.id.findViewById30;
                                                                                             LinearLayout findViewById30 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.findViewById30);
                                                                                             if (findViewById30 != null) {
                                                                                                id = R.id.findViewById31;
                                                                                                // This ConstraintLayout child becomes the public
                                                                                                // constraintLayout field.
                                                                                                ConstraintLayout findViewById31 = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.findViewById31);
                                                                                                if (findViewById31 != null) {
                                                                                                   id = R.id.findViewById322;
                                                                                                   LinearLayout findViewById32 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.findViewById322);
                                                                                                   if (findViewById32 != null) {
                                                                                                      // Reached only when all 32 lookups succeed. The root
                                                                                                      // is cast to ConstraintLayout here, after the child
                                                                                                      // checks, so a root of another type fails with
                                                                                                      // ClassCastException only once every child has been
                                                                                                      // found.
                                                                                                      return new FriendDetailBinding((ConstraintLayout)view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8, findViewById9, findViewById10, findViewById11, findViewById12, findViewById13, findViewById14, findViewById15, findViewById16, findViewById17, findViewById18, findViewById19, findViewById20, findViewById21, findViewById22, findViewById23, findViewById24, findViewById25, findViewById26, findViewById27, findViewById28, findViewById29, findViewById30, findViewById31, findViewById32);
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

      // Reached when any lookup returned null; id still holds that lookup's id.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static FriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no LayoutParams from a container and is not
      // attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FriendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false is passed even when attaching, so the inflater uses parent only to build
      // LayoutParams. Attaching is done by the addView below, and bind then runs on the same root
      // either way.
      View root = inflater.inflate(R.layout.is_inc_user_profile_island, parent, false);
      // attachToParent true requires a non-null parent, since parent.addView is called directly.
      if (attachToParent) {
         parent.addView(root);
      }

      // May throw the missing-view NullPointerException if the inflated layout lacks any required
      // child.
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
