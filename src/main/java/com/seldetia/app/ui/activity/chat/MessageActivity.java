/*
 * Hosts the message list screen by placing a MessageFragment in the frame container. When the
 * activity is recreated, the fragment manager may already hold one under the tag, so that one is
 * shown instead of adding a second copy; a new fragment gets frag_enable_back set to true.
 */
package com.seldetia.app.ui.activity.chat;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.ui.fragment.MessageFragment;

import app.ui.binding.FrameHostBinding;

import annotation.BindingAnnotation;

@BindingAnnotation
public class MessageActivity extends IsToolbarSwipeBackActivity {
    private MessageFragment messageFragment = null;
    private FrameHostBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=FrameHostBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The lookup tag must stay identical to the one used in add below, or every recreation
        // would add another fragment.
        messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("MessageActivityFragmentTag");
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("frag_enable_back", true);
            messageFragment.setArguments(mBundle);
            fragmentTransaction.add(R.id.frameContainer3, messageFragment, "MessageActivityFragmentTag").commit();
        } else {
            fragmentTransaction.show(messageFragment).commit();
        }
    }
}
