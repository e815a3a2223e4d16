/*
 * Serves two commands from one executor: unanonymous restores the target through the
 * AnonymousManager, and any other command name anonymizes it unless the manager already marks it
 * anonymous. The target is the player named in the first argument, or the sending player when
 * there is no argument. Each outcome is reported to the sender, and tab completion offers the
 * names of online players.
 */
package me.syrimex.anonymousJugornaught;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AnonymousCommand implements CommandExecutor, TabCompleter {

    private final AnonymousManager manager;

    public AnonymousCommand(AnonymousManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no name, a player sender is the target.
        Player target = args.length > 0 ? Bukkit.getPlayerExact(args[0])
                : sender instanceof Player player ? player : null;
        // A console sender with no argument, or a name that matches no online player exactly,
        // stops here and nothing changes.
        if (target == null) {
            sender.sendMessage(Component.text("No such player online.").color(NamedTextColor.RED));
            return true;
        }

        String outcome;
        if (command.getName().equals("unanonymous")) {
            manager.restore(target);
            outcome = " is no longer anonymous.";
        } else if (manager.isAnonymized(target.getUniqueId())) {
            // Anonymizing again would store the anonymous name as the original.
            outcome = " is already anonymous.";
        } else {
            manager.anonymize(target);
            outcome = " is now anonymous.";
        }
        // The reply uses getName, so when Bob runs /anonymous it reads "Bob is now anonymous."
        sender.sendMessage(Component.text(target.getName() + outcome).color(NamedTextColor.GREEN));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the first argument, the player name, is completed.
        if (args.length != 1) return List.of();
        // Matching is case-sensitive, so "A" offers Alice and "a" offers nobody.
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(name -> name.startsWith(args[0])).toList();
    }
}
