package me.BelneVel.RickROP;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.BelneVel.RickROP.Utils.CrabRave;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * The players who are hearing a song; a set that the server thread and the song's task share.
     */
    public Set<Player> PlayingSong = ConcurrentHashMap.newKeySet();
    public Info info = new Info();

    @Override
    public void onEnable() {
        info.setThisPlugin(this);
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
