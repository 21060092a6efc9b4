// Stand-in for the game server's API, not the real one: only the members that the plug-in calls.
package org.bukkit;

public class Note {
    private final int octave;
    private final Tone tone;
    private final boolean sharped;

    public Note(int octave, Tone tone, boolean sharped) {
        this.octave = octave;
        this.tone = tone;
        this.sharped = sharped;
    }

    public static Note natural(int octave, Tone tone) {
        return new Note(octave, tone, false);
    }

    public static Note sharp(int octave, Tone tone) {
        return new Note(octave, tone, true);
    }

    /** Tone, a # if sharp, then octave, e.g. A#1. */
    @Override
    public String toString() {
        return tone + (sharped ? "#" : "") + octave;
    }

    public enum Tone {
        G, A, B, C, D, E, F
    }
}
