// Stand-in for the Paper API.
package org.bukkit.scoreboard;

import java.util.*;
import org.bukkit.entity.Player;

public class Team {
    public enum Option { NAME_TAG_VISIBILITY }
    public enum OptionStatus { NEVER }

    public final String name;
    private final Scoreboard scoreboard;
    public final Map<Option, OptionStatus> options = new HashMap<>();
    public final Set<Player> players = new HashSet<>();

    Team(String name, Scoreboard scoreboard) { this.name = name; this.scoreboard = scoreboard; }
    public void setOption(Option option, OptionStatus status) { options.put(option, status); }
    /**
     * Paper also drops the player from other teams, but this doesn't.
     */
    public void addPlayer(Player player) { players.add(player); }
    public void unregister() { scoreboard.teams.remove(name, this); }
}
