// Stand-in for the game server's API, not the real one: only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    Location getLocation();

    void playNote(Location location, Instrument instrument, Note note);
}
