// Stand-in for a Paper server; the README lists its console lines.
package org.bukkit;

import io.papermc.paper.event.player.AsyncChatEvent;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import net.kyori.adventure.text.Component;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final List<Listener> listeners = new ArrayList<>();
    private final Queue<Runnable> mainThreadTasks = new ConcurrentLinkedQueue<>();
    private final JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) server.line(line);
        server.line("stop");
    }

    public Server() throws Exception {
        Bukkit.server = this;
        Map<String, Map<String, ?>> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName("" + description.get("main")).getDeclaredConstructor().newInstance();
        for (String name : description.get("commands").keySet()) plugin.commands.put(name, new Command(name));
        plugin.onEnable();
    }

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public Scoreboard getMainScoreboard() { return scoreboard; }
    /**
     * Paper runs the task on a later tick and returns a handle, but this stub queues it until the
     * current console line ends.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { mainThreadTasks.add(task); }
    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { ForkJoinPool.commonPool().execute(task); }

    // Runs a line, waits for the work it started off the main thread, runs what that queued.
    public void line(String line) throws Exception {
        String[] words = line.split(" ");
        Player player = players.get(words[0]);
        switch (words.length > 1 ? words[1] : line) {
            case "stop" -> plugin.onDisable();
            case "join" -> { players.put(words[0], new Player(words[0])); fire(new PlayerJoinEvent()); }
            case "chat" -> {
                AsyncChatEvent event = fire(new AsyncChatEvent(player));
                for (Player viewer : players.values()) viewer.sendMessage(event.renderer.render(player, Component.text(words[0]), Component.text(line.substring(words[0].length() + 6)), viewer));
            }
            case "die" -> broadcast(fire(new PlayerDeathEvent(player, Component.text(words[0] + " died"))).deathMessage());
            case "quit" -> {
                PlayerQuitEvent event = fire(new PlayerQuitEvent(player, Component.text(words[0] + " left the game")));
                players.remove(words[0]);
                broadcast(event.quitMessage);
            }
            case "show" -> System.out.println(show(player));
            case "tab" -> {
                Command command = plugin.getCommand(words[2]);
                player.sendMessage(Component.text("" + command.completer.onTabComplete(player, command, words[2], Arrays.copyOfRange(words, 3, words.length))));
            }
            default -> {
                Command command = plugin.getCommand(words[1].substring(1));
                command.executor.onCommand(player, command, command.getName(), Arrays.copyOfRange(words, 2, words.length));
            }
        }
        // Paper never waits for asynchronous tasks, but this stub blocks for up to a minute until
        // the common pool is idle.
        ForkJoinPool.commonPool().awaitQuiescence(1, TimeUnit.MINUTES);
        for (Runnable task; (task = mainThreadTasks.poll()) != null; ) task.run();
    }

    public String show(Player player) {
        return Player.plain(player.customName()) + " / " + Player.plain(player.playerListName()) + ", " + player.getPlayerProfile().getProperties()
                + ", " + scoreboard.teams.values().stream().filter(team -> team.players.contains(player)).map(team -> team.name + team.options).toList();
    }

    /**
     * Handlers run in registration order and EventPriority is ignored, whereas Paper runs NORMAL
     * handlers before HIGHEST ones.
     */
    private <E> E fire(E event) throws Exception {
        for (Listener listener : listeners)
            for (var method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(listener, event);
        return event;
    }

    private void broadcast(Component message) {
        if (message != null) for (Player viewer : players.values()) viewer.sendMessage(message);
    }
}
