// Stand-in for the Paper API: the running Server also serves as scheduler and scoreboard manager.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static Server getScheduler() { return server; }
    public static Server getScoreboardManager() { return server; }
    public static Player getPlayer(UUID id) { return server.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }
    public static Player getPlayerExact(String name) { return server.players.get(name); }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}
