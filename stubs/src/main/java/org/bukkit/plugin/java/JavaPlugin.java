// Stand-in for the game server's API, not the real one: only the members that the plug-in calls.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private Logger logger;

    /** Called by the stand-in host once it has created the plug-in, before onEnable. */
    public final void init(PluginDescriptionFile description) {
        this.description = description;
        this.logger = Logger.getLogger(description.getName());
    }

    public void onEnable() {
    }

    public final Logger getLogger() {
        return logger;
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
