/*
 * Checks how a live room's new-audience message maps to other objects, in plain Java. genComment
 * builds the join line "<nickname> 来了", marked as the host only when the uid passed equals the
 * message's uid. toUserSimpleInfoEntity copies the uid, nickname and avatar, and leaves
 * relationship 0.
 */
package com.seldetia.app.message.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldetia.app.data.entity.live.LiveCommentEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;

import org.junit.Test;

public class LiveNewAudienceMsgTest {

    @Test
    public void joinLineAndUserCopy() {
        LiveNewAudienceMsg msg = new LiveNewAudienceMsg();
        msg.uid = 9;
        msg.nickName = "Ann";
        msg.avatarUrl = "a.png";
        msg.level = 3;

        LiveCommentEntity line = msg.genComment(9L);
        assertEquals("Ann 来了", line.content);
        assertTrue(line.isHost);
        assertFalse(line.isGiftSend);
        // Uid 1 differs from the message's uid 9, so the line is not marked as the host.
        assertFalse(msg.genComment(1L).isHost);
        msg.nickName = null;
        // A null nickname gives the line " 来了" rather than "null 来了".
        assertEquals(" 来了", msg.genComment(1L).content);

        msg.nickName = "Ann";
        UserSimpleInfoEntity user = msg.toUserSimpleInfoEntity();
        assertEquals(9, user.uid);
        assertEquals("Ann", user.nickName);
        assertEquals("a.png", user.avatarUrl);
        assertEquals(0, user.relationship);
    }
}
