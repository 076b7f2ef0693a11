// Stand-in for the Bukkit API's PlayerFishEvent (not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Cannot be cancelled here, unlike Bukkit's event.
 */
public class PlayerFishEvent extends Event {
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT }

    private final Player player;
    private final State state;

    public PlayerFishEvent(Player player, State state) {
        this.player = player;
        this.state = state;
    }

    public Player getPlayer() { return player; }
    public State getState() { return state; }
}
