// Stand-in for the Paper API.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {
    public final Map<String, Team> teams = new HashMap<>();

    public Team getTeam(String name) { return teams.get(name); }
    /**
     * Paper throws on a taken name, but this replaces the team.
     */
    public Team registerNewTeam(String name) { Team team = new Team(name, this); teams.put(name, team); return team; }
}
