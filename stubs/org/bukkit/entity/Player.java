// Stand-in for the Paper API: a player who prints and keeps what is sent to it.
package org.bukkit.entity;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private Component customName, playerListName;
    private PlayerProfile profile = new PlayerProfile(Set.of());
    public final List<String> received = new ArrayList<>();

    public Player(String name) { this.name = name; }
    public static String plain(Component text) { return text == null ? "-" : PlainTextComponentSerializer.plainText().serialize(text); }
    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public boolean isOnline() { return Bukkit.getPlayerExact(name) == this; }
    public Component customName() { return customName; }
    public void customName(Component customName) { this.customName = customName; }
    public Component playerListName() { return playerListName; }
    public void playerListName(Component playerListName) { this.playerListName = playerListName; }
    public PlayerProfile getPlayerProfile() { return new PlayerProfile(profile.getProperties()); }
    public void setPlayerProfile(PlayerProfile profile) { this.profile = profile; }
    /**
     * Paper sends the full component to the client, but this stub keeps only its plain text,
     * recording it and printing it.
     */
    @Override public void sendMessage(Component message) { String text = plain(message); received.add(text); System.out.println("[to " + name + "] " + text); }
}
