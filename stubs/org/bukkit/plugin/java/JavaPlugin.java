// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    public final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return commands.get(name); }
    /**
     * Unlike Paper's, this logger adds no plugin-name prefix.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
