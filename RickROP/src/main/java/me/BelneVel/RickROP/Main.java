package me.BelneVel.RickROP;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.BelneVel.RickROP.Utils.CrabRave;
import me.BelneVel.RickROP.Utils.UpdateChecker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /** A placeholder: the plug-in's real resource id on the update service is not known here. */
    public static final int RESOURCE_ID = 0;

    /**
     * The players who are hearing a song; a set that the server thread and the song's task share.
     */
    public Set<Player> PlayingSong = ConcurrentHashMap.newKeySet();
    public Info info = new Info();

    @Override
    public void onEnable() {
        info.setThisPlugin(this);
        new UpdateChecker(this, RESOURCE_ID).getLatestVersion(version -> {
            if (getDescription().getVersion().equals(version)) {
                getLogger().info("RickROP is up to date.");
            } else {
                getLogger().info("A new version of RickROP is available: " + version);
            }
        });
    }

    /**
     * Handles crabrave, the only command in plugin.yml: a player hears the song, anything else is
     * shown the usage.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        new CrabRave(this, (Player) sender);
        return true;
    }
}
