// Stand-in for the Paper API.
package io.papermc.paper.event.player;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public class AsyncChatEvent {
    public interface Renderer { Component render(Player source, Component sourceDisplayName, Component message, Audience viewer); }

    private final Player player;
    /**
     * Paper's default renderer uses a translatable chat key, not literal text.
     */
    public Renderer renderer = (source, name, message, viewer) -> Component.text("<").append(name).append(Component.text("> ")).append(message);

    public AsyncChatEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    public void renderer(Renderer renderer) { this.renderer = renderer; }
}
