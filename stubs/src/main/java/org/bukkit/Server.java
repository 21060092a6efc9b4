// Stand-in for the game server's API, not the real one: only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    BukkitScheduler getScheduler();
}
