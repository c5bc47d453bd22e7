/*
 * Robolectric test of TpnsMessageReceiver handling a pass-through push whose text is a JSON array
 * of messages.
 */
package com.seldetia.app.push.tpns;

import static org.junit.Assert.assertEquals;

import com.seldetia.app.ScreenSteps;
import com.tencent.android.tpush.XGPushTextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.conversation.ConversationManager;
import app.prefs.MmkvStore;

/** Pass-through pushes: each message of the array is handled on its own, a broken one skips only itself. */
@RunWith(RobolectricTestRunner.class)
public class TpnsMessageReceiverTest {

    @Test
    public void systemNoticeIsKeptAndAnIslandJoinRequestIsQueued() throws Exception {
        ScreenSteps.signIn("13900250001");
        ConversationManager conversations = ConversationManager.getInstance();
        // Clearing the ids first makes the count below reflect only this push.
        conversations.clearNotificationIds();
        // Three entries: a system notice without msg, a system notice with content, and a baseType
        // 5 island join request.
        new TpnsMessageReceiver().onTextMessage(RuntimeEnvironment.getApplication(), new XGPushTextMessage("["
                + "{\"baseType\":1,\"subType\":1},"
                + "{\"baseType\":1,\"subType\":1,\"msg\":{\"content\":\"有人赞了你的帖子\"}},"
                + "{\"baseType\":5,\"subType\":1,\"msg\":{\"id\":77,\"islandId\":3,\"islandTitle\":\"岛\",\"uid\":9,\"nickName\":\"阿九\"}}]"));
        assertEquals("有人赞了你的帖子", MmkvStore.getString("interactive_content", null));
        // Exactly one notification id is recorded across all three messages.
        assertEquals(1, conversations.getNotificationIdCount());
    }
}
