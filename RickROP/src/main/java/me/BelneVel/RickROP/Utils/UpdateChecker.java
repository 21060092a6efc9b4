/*
 * Fetches, off the main thread, the latest version string that Spigot's update endpoint reports
 * for the resource id given at construction, and passes it to a callback.
 */
package me.BelneVel.RickROP.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import me.BelneVel.RickROP.Main;

import org.bukkit.Bukkit;

public class UpdateChecker {

    private Main plugin;
    private Integer id;

    public UpdateChecker(Main plugin, Integer id) {
        this.plugin = plugin;
        this.id = id;
    }

    /**
     * The consumer runs on the asynchronous thread, after this method returns. It receives only
     * the first whitespace-separated token, and it is skipped on an empty reply or an I/O error.
     */
    public void getLatestVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + id).openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) consumer.accept(scanner.next());
            } catch (IOException e) {
                plugin.getLogger().warning("Unable to connect to Spigot to check for updates " + e.getMessage());
            }
        });
    }
}
