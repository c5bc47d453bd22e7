package app.report;

/** One speaker's volume as a voice engine reports it; uid 0 is the local user. */
public class SpeakerVolume {
    public int uid;
    public int volume;
}
