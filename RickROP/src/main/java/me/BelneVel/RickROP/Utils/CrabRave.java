/*
 * Plays a fixed two-part tune to one player, note by note, on an asynchronous scheduler thread,
 * with blocking sleeps between the notes. The constructor does all the work. It checks and updates
 * the shared PlayingSong collection on Main so that a player already hearing the tune is not
 * started again. It then hands a task to the Bukkit scheduler and returns at once. That task calls
 * playNote in order, waits with pause between steps, and removes the player from PlayingSong as
 * its last step, which lets a later construction play the tune again.
 */
package me.BelneVel.RickROP.Utils;

import java.util.concurrent.TimeUnit;

import me.BelneVel.RickROP.Main;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.entity.Player;

public class CrabRave {

    /**
     * Blocks the calling thread for the given number of game ticks, counting a tick as 50 ms: 5.0
     * sleeps 250 ms and 2.0 sleeps 100 ms. The fraction is kept until the cast, so 2.5 would give
     * 125 ms. In this class it is called only from inside the asynchronous task, so the
     * constructing thread is never held up.
     */
    public void pause(double ticks) {
        try {
            TimeUnit.MILLISECONDS.sleep((long)(ticks * 50.0D));
        } catch (InterruptedException e) {
            // An interrupt is printed and swallowed, so the song carries straight on with the next
            // note instead of stopping.
            e.printStackTrace();
        }
    }

    /**
     * The contains/add pair means that a second call for the same player returns without
     * scheduling anything while the first playback is still registered.
     */
    public CrabRave(Main main, Player songPlayer) {
        if (main.PlayingSong.contains(songPlayer)) return;
        main.PlayingSong.add(songPlayer);
        // runTaskAsynchronously returns immediately, so the constructor finishes before any note
        // sounds, and the sleeps below hold up only a scheduler worker thread.
        Bukkit.getScheduler().runTaskAsynchronously(main, new Runnable()
        {
            public void run()
            {


                // Two playNote calls with no pause between them sound together: a melody note on
                // the iron xylophone in octave 1 and a bass drum hit in octave 0. The location is
                // read again for every note, so the sound follows the player if they move during
                // the song.
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.G));
                // Steps come in two lengths, 5 ticks (250 ms) for long steps and 2 ticks (100 ms)
                // for short ones. The first pass of the tune is 8 long and 16 short steps, 72
                // ticks in all.
                pause(5.0);


                // Note.sharp raises A by a semitone; it is the only sharp in each pass.
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.sharp(1, Note.Tone.A));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.G));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.G));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.G));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                // A bass drum hit on its own fills a short step between two melody notes.
                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.F));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.A));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.F));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.A));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.D));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.C));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.C));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.C));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.E));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.C));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.E));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.E));
                pause(2.0);

                // From here the whole sequence above is played a second time with the same notes
                // and timings, except that no pause follows the final note. The second pass
                // therefore sleeps 70 ticks, and the song sleeps 142 ticks, about 7.1 seconds, in
                // total.
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.G));
                pause(5.0);


                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.sharp(1, Note.Tone.A));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.G));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.G));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.G));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.F));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.A));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.F));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.D));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.A));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.D));
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.C));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.C));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.C));
                pause(5.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.E));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.BASS_DRUM, Note.natural(0, Note.Tone.C));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.E));
                pause(2.0);

                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.F));
                pause(2.0);

                // No pause follows the last note, so the player is released as soon as it is sent.
                songPlayer.playNote(songPlayer.getLocation(), Instrument.IRON_XYLOPHONE, Note.natural(1, Note.Tone.E));

                // This runs only after every step above has finished, so for about 7 seconds
                // further constructions for this player do nothing.
                main.PlayingSong.remove(songPlayer);
            }
        });
    }
}
