// Stand-in for the Paper API.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public class PlayerQuitEvent {
    private final Player player;
    /**
     * Paper exposes this only through a quitMessage() getter.
     */
    public Component quitMessage;

    public PlayerQuitEvent(Player player, Component quitMessage) { this.player = player; this.quitMessage = quitMessage; }
    public Player getPlayer() { return player; }
    public void quitMessage(Component quitMessage) { this.quitMessage = quitMessage; }
}
