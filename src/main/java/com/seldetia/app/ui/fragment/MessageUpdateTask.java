/*
 * Runnable that carries one official message event and its fragment, and when run passes both to
 * MessageFragment.dispatchOfficialEvent; data stays public and reassignable until then.
 */
package com.seldetia.app.ui.fragment;

import chatevent.OfficialMessageEvent;

public final class MessageUpdateTask implements Runnable {
    public OfficialMessageEvent data;
    public final MessageFragment fragment;

    public MessageUpdateTask(MessageFragment messageFragment, OfficialMessageEvent event) {
        this.fragment = messageFragment;
        this.data = event;
    }

    @Override
    public final void run() {
        MessageFragment.dispatchOfficialEvent(this.fragment, this.data);
    }
}
