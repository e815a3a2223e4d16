/*
 * Plugin entry point: on enable it builds one AnonymousManager, shared by the event listener and
 * by a single command handler that serves both the anonymous and unanonymous commands; on disable
 * it restores every still-anonymized online player.
 */
package me.syrimex.anonymousJugornaught;

import org.bukkit.plugin.java.JavaPlugin;

public final class AnonymousJugornaught extends JavaPlugin {

    private AnonymousManager anonymousManager;

    @Override
    public void onEnable() {
        anonymousManager = new AnonymousManager(this);

        getServer().getPluginManager().registerEvents(new AnonymousListener(anonymousManager), this);

        AnonymousCommand commandHandler = new AnonymousCommand(anonymousManager);
        getCommand("anonymous").setExecutor(commandHandler);
        getCommand("anonymous").setTabCompleter(commandHandler);
        getCommand("unanonymous").setExecutor(commandHandler);
        getCommand("unanonymous").setTabCompleter(commandHandler);

        getLogger().info("Anonymous Jugornaught enabled.");
    }

    @Override
    public void onDisable() {
        // Guards against onDisable running after an onEnable that failed before the manager was
        // assigned.
        if (anonymousManager != null) {
            anonymousManager.restoreAll();
        }
        getLogger().info("Anonymous Jugornaught disabled.");
    }
}
