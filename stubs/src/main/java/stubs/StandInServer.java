// Stand-in for the game server, not the real one: it loads the plug-in that plugin.yml names, enables
// it, runs its asynchronous tasks, delivers console lines as commands and prints what players hear.
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, BukkitScheduler {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
    }

    public final JavaPlugin plugin;
    private final PrintStream out;
    private final Map<String, CommandSender> senders = new HashMap<>();
    private final List<Thread> tasks = new CopyOnWriteArrayList<>();

    public StandInServer(PrintStream out) throws Exception {
        this.out = out;
        senders.put("console", new Sender("console"));
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(description);
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    /** Takes console lines until "stop" or the end of input, then waits for running tasks. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.dispatch(line);
        }
        server.awaitTasks();
    }

    /** Delivers one console line, "<player name> <command> [arguments]"; the name console is the console. */
    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) return;
        CommandSender sender = senders.computeIfAbsent(words[0], StandInPlayer::new);
        Map<String, Object> command = plugin.getDescription().getCommands().get(words[1]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!plugin.onCommand(sender, new Command() {}, words[1], Arrays.copyOfRange(words, 2, words.length))) {
            sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[1]));
        }
    }

    public void awaitTasks() throws InterruptedException {
        for (Thread task : tasks) task.join();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // Each task gets its own thread, kept so awaitTasks can join it; Bukkit offers no such
        // wait.
        Thread thread = new Thread(task);
        tasks.add(thread);
        thread.start();
        // The returned task has no members here, unlike Bukkit's, which gives an id and can be
        // cancelled.
        return new BukkitTask() {};
    }

    private class Sender implements CommandSender {
        private final String name;

        Sender(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            out.println(name + " is sent: " + message);
        }
    }

    private class StandInPlayer extends Sender implements Player {
        private final Location location = new Location();

        StandInPlayer(String name) {
            super(name);
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public void playNote(Location location, Instrument instrument, Note note) {
            out.println(getName() + " hears " + instrument + " " + note);
        }
    }
}
