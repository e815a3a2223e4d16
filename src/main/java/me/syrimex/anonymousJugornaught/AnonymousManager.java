/*
 * Tracks anonymized players in a UUID-keyed concurrent map and applies the change in both
 * directions. anonymize hides the name tag with a per-player team on the main scoreboard, records
 * the original state and puts ANON_NAME in the custom and tab names. It then fetches a replacement
 * skin off the main thread and applies it back on the main thread. restore reverses these steps
 * using the stored AnonymousData, and restoreAll runs it for every online tracked player at
 * shutdown.
 */
package me.syrimex.anonymousJugornaught;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class AnonymousManager {

    public static final Component ANON_NAME = Component.text("123")
            .decorate(TextDecoration.OBFUSCATED);

    private static final String SKIN_SOURCE = "SkinDonor";
    private static final String TEAM_PREFIX = "anon_";

    private final AnonymousJugornaught plugin;
    private final Map<UUID, AnonymousData> anonymized = new ConcurrentHashMap<>();

    public AnonymousManager(AnonymousJugornaught plugin) {
        this.plugin = plugin;
    }

    public boolean isAnonymized(UUID uuid) { return anonymized.containsKey(uuid); }

    public AnonymousData getData(UUID uuid) { return anonymized.get(uuid); }

    public void anonymize(Player player) {
        Logger log = plugin.getLogger();
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

        // Hide name tag
        String teamName = TEAM_PREFIX + player.getName();
        // A leftover team with the same name, for example from an earlier anonymize call, is
        // dropped first so that registerNewTeam does not fail on a duplicate name.
        Team existing = scoreboard.getTeam(teamName);
        if (existing != null) existing.unregister();

        Team anonTeam = scoreboard.registerNewTeam(teamName);
        anonTeam.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
        anonTeam.addPlayer(player);

        // Store og data
        AnonymousData data = new AnonymousData(
                player.getPlayerProfile(),
                player.customName() != null ? player.customName() : Component.text(player.getName()),
                player.playerListName() != null ? player.playerListName() : Component.text(player.getName()),
                anonTeam
        );
        // Stored before the async fetch starts, so the main-thread isAnonymized check in the skin
        // task finds the entry.
        anonymized.put(player.getUniqueId(), data);

        // Set name
        applyAnonName(player);

        // Fetch skin
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                ProfileProperty skinProp = MojangSkinFetcher.fetchSkin(SKIN_SOURCE);

                if (skinProp == null) {
                    log.warning("[AnonymousJugornaught] Could not fetch skin for " + SKIN_SOURCE + ". Skin will remain unchanged.");
                    return;
                }

                // Apply the fetched skin on the main thread
                Bukkit.getScheduler().runTask(plugin, () -> {
                    // The player may have left or been restored while the fetch was running.
                    if (!player.isOnline() || !isAnonymized(player.getUniqueId())) return;

                    PlayerProfile profile = player.getPlayerProfile();
                    // Any existing textures property is removed first so that only the fetched
                    // skin remains on the profile.
                    profile.getProperties().removeIf(p -> p.getName().equals("textures"));
                    profile.setProperty(skinProp);
                    player.setPlayerProfile(profile);
                    log.info("[AnonymousJugornaught] Applied " + SKIN_SOURCE + " skin to " + player.getName());

                });
            } catch (Exception e) {
                log.warning("[AnonymousJugornaught] Error fetching skin: " + e.getMessage());
            }
        });
    }

    /** Restore a player to their og identity. */
    public void restore(Player player) {
        // Removing the entry first makes a second restore for the same player a no-op and makes a
        // pending skin task skip its apply step.
        AnonymousData data = anonymized.remove(player.getUniqueId());
        if (data == null) return;

        player.customName(data.getOriginalCustomName());
        player.playerListName(data.getOriginalTabName());

        player.setPlayerProfile(data.getOriginalProfile());

        // Remove scoreboard team
        try {
            data.getAnonymousTeam().unregister();
        } catch (IllegalStateException ignored) {
            // team may already have been unregistered
        }

        plugin.getLogger().info("[AnonymousJugornaught] Restored " + player.getName());
    }

    public void restoreAll() {
        // Iterates a snapshot list because restore removes map entries during the loop; entries
        // for offline players are then dropped by clear.
        for (UUID uuid : anonymized.keySet().stream().toList()) {
            Player player = Bukkit.getPlayer(uuid);
            if (player != null && player.isOnline()) {
                restore(player);
            }
        }
        anonymized.clear();
    }

    private void applyAnonName(Player player) {
        player.customName(ANON_NAME);
        player.playerListName(ANON_NAME);
    }
}
