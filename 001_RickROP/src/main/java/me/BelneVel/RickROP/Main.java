package me.BelneVel.RickROP;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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
}
