/*
 * Checks two IslandGroupEntity rules. getTitle falls back to title while auditTitle is empty.
 * setChannelList, with or without a filter, replaces the group's channels rather than appending to
 * them.
 */
package com.seldetia.app.data.entity.island;

import static org.junit.Assert.assertEquals;

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class IslandGroupEntityTest {

    @Test
    public void auditTitleWinsOnlyWhenNotEmpty() {
        IslandGroupEntity group = new IslandGroupEntity();
        group.title = "Chat";
        assertEquals("Chat", group.getTitle());
        group.auditTitle = "";
        assertEquals("Chat", group.getTitle());
        group.auditTitle = "Chat (review)";
        assertEquals("Chat (review)", group.getTitle());
    }

    @Test
    public void setChannelListKeepsWhatTheFilterAcceptsAndReplacesTheOldList() {
        IslandChannelEntity text = channel(1, 1), voice = channel(2, 2), post = channel(3, 1);
        IslandGroupEntity group = new IslandGroupEntity();
        group.addChannel(voice);

        // The voice channel added earlier is dropped both by the replacement and by the filter, so
        // only the two type-1 channels remain, in input order.
        group.setChannelList(Arrays.asList(text, voice, post), c -> c.type == 1);
        assertEquals(Arrays.asList(text, post), group.getChannelList());

        List<IslandChannelEntity> all = Arrays.asList(voice, text);
        // Without a filter every channel is kept, in the given order.
        group.setChannelList(all);
        assertEquals(all, group.getChannelList());
    }

    /**
     * Only id and type are set, which is all the filter here reads.
     */
    private static IslandChannelEntity channel(long id, int type) {
        IslandChannelEntity c = new IslandChannelEntity();
        c.id = id;
        c.type = type;
        return c;
    }
}
