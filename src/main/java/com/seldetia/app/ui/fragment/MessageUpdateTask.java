package com.seldetia.app.ui.fragment;

import conversation.ConversationData;

public final class MessageUpdateTask implements Runnable {
    /**
     * data is public and not final, so run passes whatever value it holds when the task executes,
     * not the value given at construction.
     */
    public ConversationData data;
    public final MessageFragment fragment;

    public MessageUpdateTask(MessageFragment messageFragment, ConversationData conversationData) {
        this.fragment = messageFragment;
        this.data = conversationData;
    }

    @Override
    public final void run() {
        MessageFragment.dispatchOfficialEvent(this.fragment, this.data);
    }
}
