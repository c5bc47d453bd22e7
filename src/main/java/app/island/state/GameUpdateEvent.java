package app.island.state;

import com.seldetia.app.data.entity.island.IslandGameEntity;

/**
 * Posted when the user's game records change (a game marked, or cards shown or hidden); game is
 * the updated game, or null when only "something changed" is known.
 */
public class GameUpdateEvent {
    public final IslandGameEntity game;

    public GameUpdateEvent(IslandGameEntity game) {
        this.game = game;
    }
}
