/*
 * Stores a Bukkit plugin reference for later retrieval.
 */
package me.BelneVel.RickROP;

import org.bukkit.plugin.Plugin;

public class Info {

    private Plugin plugin;

    public void setThisPlugin(Plugin plugin){
        this.plugin = plugin;
    }

    /**
     * Returns null until setThisPlugin has been called.
     */
    public Plugin getThisPlugin(){
        return plugin;
    }
}
