// Stand-in for the game server's API, not the real one: only the members that the plug-in calls.
package org.bukkit.scheduler;

public interface BukkitTask {
}
