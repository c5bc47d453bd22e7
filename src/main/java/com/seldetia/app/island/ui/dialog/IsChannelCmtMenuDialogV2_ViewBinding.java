/*
 * Binds the views of the channel comment-menu layout to the fields of an IsChannelCmtMenuDialogV2
 * and sends each clickable one to the target's single onClick(View). The constructor does all the
 * work. It looks up every id inside the root it is given, so that root must already hold the
 * dialog's layout when the binding is created. A missing id, or a view of the wrong class, throws
 * at that moment instead of leaving a null field behind. Because every listener calls the same
 * onClick, the target can tell the views apart only by the View it receives, for example by its
 * id.
 */
package com.seldetia.app.island.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsChannelCmtMenuDialogV2_ViewBinding implements Unbinder
{
  @UiThread
  public IsChannelCmtMenuDialogV2_ViewBinding(final IsChannelCmtMenuDialogV2 target, View view)
  {
    // findRequiredViewAsType finds the view and checks its class in one call. It is used here for
    // views that need a field but take no click listener.
    target.rvReactionEmoji = Utils.findRequiredViewAsType(view, R.id.rvReactionEmoji, "field 'rvReactionEmoji'", RecyclerView.class);
    // The description string only appears in the exception message when the id is absent, so it
    // should keep naming the field and the method being bound.
    View view1 = Utils.findRequiredView(view, R.id.ivMoreEmoji, "field 'ivMoreEmoji' and method 'onClick'");
    target.ivMoreEmoji = Utils.castView(view1, R.id.ivMoreEmoji, "field 'ivMoreEmoji'", ImageView.class);
    // DebouncingOnClickListener shares one enabled flag with every other debounced listener. A
    // second tap that lands before the next frame, on this view or any other, is dropped, so a
    // double tap reaches onClick once.
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ivCloseEmoji, "field 'ivCloseEmoji' and method 'onClick'");
    target.ivCloseEmoji = Utils.castView(view1, R.id.ivCloseEmoji, "field 'ivCloseEmoji'", ImageView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // The id names differ from the field names, as with labelText2 backing tvCopyMessage. A layout
    // edit must keep the id itself unchanged, not the field name.
    view1 = Utils.findRequiredView(view, R.id.labelText2, "field 'tvCopyMessage' and method 'onClick'");
    target.tvCopyMessage = Utils.castView(view1, R.id.labelText2, "field 'tvCopyMessage'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.countText5, "field 'tvRecallMessage' and method 'onClick'");
    target.tvRecallMessage = Utils.castView(view1, R.id.countText5, "field 'tvRecallMessage'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.nameText9, "field 'tvAddEmoji' and method 'onClick'");
    target.tvAddEmoji = Utils.castView(view1, R.id.nameText9, "field 'tvAddEmoji'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.timeText4, "field 'tvLookReaction' and method 'onClick'");
    target.tvLookReaction = Utils.castView(view1, R.id.timeText4, "field 'tvLookReaction'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.priceText2, "field 'tvCancelMessage' and method 'onClick'");
    target.tvCancelMessage = Utils.castView(view1, R.id.priceText2, "field 'tvCancelMessage'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.extraText10, "field 'tvTopMessage' and method 'onClick'");
    target.tvTopMessage = Utils.castView(view1, R.id.extraText10, "field 'tvTopMessage'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // These four containers get fields but no click listener, so taps on them never reach onClick
    // through this binding.
    target.vgReaction = Utils.findRequiredViewAsType(view, R.id.thirdRow, "field 'vgReaction'", LinearLayout.class);
    target.vgHotEmojiList = Utils.findRequiredViewAsType(view, R.id.secondRow, "field 'vgHotEmojiList'", LinearLayout.class);
    target.rvEmoji = Utils.findRequiredViewAsType(view, R.id.rvEmoji, "field 'rvEmoji'", RecyclerView.class);
    target.vgEmoji = Utils.findRequiredViewAsType(view, R.id.vgEmoji, "field 'vgEmoji'", LinearLayout.class);
    view1 = Utils.findRequiredView(view, R.id.levelText3, "field 'tvReply' and method 'onClick'");
    target.tvReply = Utils.castView(view1, R.id.levelText3, "field 'tvReply'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.descText2, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view1, R.id.descText2, "field 'tvEdit'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // Reassigning view is only sound because this is the last lookup against the root; any lookup
    // added below would search inside ratingText instead. ratingText gets no field, so the target
    // sees it only as the argument passed to onClick.
    view = Utils.findRequiredView(view, R.id.ratingText, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
  }

  @Override
  public void unbind()
  {
  }
}
