/*
 * Rewrites player-facing output for anonymized players, asking AnonymousManager.isAnonymized
 * whether a player is tracked. Chat lines and death messages show ANON_NAME instead of the
 * player's name. Quitting undoes the anonymization, so the state does not outlive the session.
 */
package me.syrimex.anonymousJugornaught;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AnonymousListener implements Listener {

    private final AnonymousManager manager;

    public AnonymousListener(AnonymousManager manager) {
        this.manager = manager;
    }

    // Replace name in chat
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(AsyncChatEvent event) {
        Player sender = event.getPlayer();
        // AsyncChatEvent can fire off the main thread, so this lookup relies on the manager's
        // concurrent map.
        if (!manager.isAnonymized(sender.getUniqueId())) return;

        // The renderer ignores sourceDisplayName and viewer, so every viewer sees the same
        // "<ANON_NAME> message" line; HIGHEST priority lets it replace renderers set by
        // lower-priority listeners.
        event.renderer((source, sourceDisplayName, message, viewer) ->
                Component.text("<")
                        .color(NamedTextColor.WHITE)
                        .append(AnonymousManager.ANON_NAME)
                        .append(Component.text("> ")
                                .color(NamedTextColor.WHITE))
                        .append(message));
    }

    // Replace name in death messages
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Component deathMessage = event.deathMessage();
        // A null death message means nothing will be broadcast, so there is nothing to replace.
        if (deathMessage == null) return;

        if (manager.isAnonymized(victim.getUniqueId())) {
            // Replace the whole death message
            event.deathMessage(
                    Component.text("[").color(NamedTextColor.GRAY)
                            .append(AnonymousManager.ANON_NAME).append(Component.text("] died").color(NamedTextColor.GRAY))
            );
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // No automatic anonymization on join.
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (manager.isAnonymized(player.getUniqueId())) {
            // Restoring while the player is still present puts back the original profile and names
            // and unregisters the team, so a rejoin starts un-anonymized.
            manager.restore(player);
            event.quitMessage(
                    Component.text("An anonymous player left").color(NamedTextColor.YELLOW)
            );
        }
    }
}
