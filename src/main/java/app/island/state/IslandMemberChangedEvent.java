package app.island.state;

import com.seldetia.app.data.entity.island.IslandMemberEntity;

/**
 * Posted when a member's profile in an island (nick, colour) changes.
 */
public class IslandMemberChangedEvent {
    public final long islandId;
    public final IslandMemberEntity member;

    public IslandMemberChangedEvent(long islandId, IslandMemberEntity member) {
        this.islandId = islandId;
        this.member = member;
    }
}
