/*
 * Holds the state captured for one player just before anonymization: the profile, custom name and
 * tab-list name, plus the scoreboard team created to hide the name tag. AnonymousManager stores
 * one of these per UUID and reads it back in restore to undo each change.
 */
package me.syrimex.anonymousJugornaught;

import com.destroystokyo.paper.profile.PlayerProfile;

import net.kyori.adventure.text.Component;

import org.bukkit.scoreboard.Team;

public class AnonymousData {
    private final PlayerProfile originalProfile;
    private final Component originalCustomName;
    private final Component originalTabName;
    private final Team anonymousTeam;

    public AnonymousData(PlayerProfile originalProfile, Component originalCustomName, Component originalTabName, Team anonymousTeam) {
        this.originalProfile = originalProfile;
        this.originalCustomName = originalCustomName;
        this.originalTabName = originalTabName;
        this.anonymousTeam = anonymousTeam;
    }

    public PlayerProfile getOriginalProfile() { return originalProfile; }
    public Component getOriginalCustomName() { return originalCustomName; }
    public Component getOriginalTabName() { return originalTabName; }
    public Team getAnonymousTeam() { return anonymousTeam; }
}
