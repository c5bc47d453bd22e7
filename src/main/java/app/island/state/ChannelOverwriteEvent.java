package app.island.state;

import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;

import java.util.List;

/**
 * Posted with a channel's permission overwrites as the server returned them after a change.
 */
public class ChannelOverwriteEvent {
    public final List<DoChannelOverwriteEntity> list;

    public ChannelOverwriteEvent(List<DoChannelOverwriteEntity> list) {
        this.list = list;
    }
}
