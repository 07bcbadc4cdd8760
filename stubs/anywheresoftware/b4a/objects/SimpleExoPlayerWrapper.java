// Stand-in for B4A's ExoPlayer library (SimpleExoPlayerWrapper): no decoder or renderer; a clock
// plays the clip for the length its mp4 header ('mvhd' box) gives, raising the player events.
package anywheresoftware.b4a.objects;

import android.os.SystemClock;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Playback here is only a timer on the main handler, with no decoding or rendering as in the
 * library: Play posts the end callback for the time left, Pause, setPosition and Release cancel
 * it, and getPosition is worked out from uptime since the last Play.
 */
public class SimpleExoPlayerWrapper {
    private BA ba;
    private String eventName;
    private long durationMs = -1, positionMs, startedAt;
    private boolean prepared, playing;
    private final Runnable onEnd = this::ended;
    View surface; // the player view it is shown in (SimpleExoPlayerViewWrapper.setPlayer)

    /** A clip file; dir File.getDirAssets() reads it from the app's assets. */
    public static final class FileSource {
        final String dir, file;

        FileSource(String dir, String file) {
            this.dir = dir;
            this.file = file;
        }

        InputStream open(BA ba) throws IOException {
            if (dir.equals(File.getDirAssets())) return ba.context.getAssets().open(file);
            return new FileInputStream(new java.io.File(dir, file));
        }

        @Override
        public String toString() {
            return dir + "/" + file;
        }
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public Object CreateFileSource(String dir, String file) {
        return new FileSource(dir, file);
    }

    /** Reads the clip's length; raises "_trackchanged" and "_ready", or "_error"(message) when it cannot. */
    public void Prepare(Object source) {
        // The library prepares in the background, but this reads the file's header on the calling
        // thread before returning, and any source that is not an mp4 with an mvhd box gives the
        // error event.
        stop();
        positionMs = 0;
        prepared = false;
        try (InputStream in = ((FileSource) source).open(ba)) {
            durationMs = readDurationMs(in);
            prepared = true;
            ba.raiseEventFromUI(this, eventName + "_trackchanged");
            ba.raiseEventFromUI(this, eventName + "_ready");
        } catch (IOException e) {
            durationMs = -1;
            ba.raiseEventFromUI(this, eventName + "_error", "Source error: " + source + ": " + e.getMessage());
        }
    }

    /** Plays from the current position; at the end of the clip nothing is left to play. */
    public void Play() {
        if (!prepared || playing || positionMs >= durationMs) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        BA.handler.postDelayed(onEnd, durationMs - positionMs);
        if (surface != null) surface.setKeepScreenOn(true);
    }

    public void Pause() {
        if (!playing) return;
        positionMs = getPosition();
        stop();
    }

    public long getPosition() {
        return playing ? Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - startedAt) : positionMs;
    }

    public void setPosition(long ms) {
        if (!prepared) return;
        boolean was = playing;
        stop();
        positionMs = Math.max(0, Math.min(ms, durationMs));
        if (was) Play();
    }

    public boolean getIsPlaying() {
        return playing;
    }

    public void Release() {
        stop();
        prepared = false;
        durationMs = -1;
        positionMs = 0;
    }

    private void stop() {
        playing = false;
        BA.handler.removeCallbacks(onEnd);
        if (surface != null) surface.setKeepScreenOn(false);
    }

    private void ended() {
        stop();
        positionMs = durationMs;
        ba.raiseEvent(this, eventName + "_complete");
    }

    /** The movie duration of an mp4 stream: timescale and duration of moov/mvhd. */
    static long readDurationMs(InputStream in) throws IOException {
        DataInputStream d = new DataInputStream(new BufferedInputStream(in));
        try {
            long ms = scan(d, Long.MAX_VALUE);
            if (ms >= 0) return ms;
        } catch (EOFException ignored) { }
        throw new IOException("no 'mvhd' box: not an mp4 clip");
    }

    private static final int MOOV = 0x6d6f6f76, MVHD = 0x6d766864;

    private static long scan(DataInputStream d, long remaining) throws IOException {
        while (remaining >= 8) {
            long size = d.readInt() & 0xffffffffL, header = 8;
            int type = d.readInt();
            if (size == 1) {
                size = d.readLong();
                header = 16;
            } else if (size == 0) size = remaining;
            if (size < header || size > remaining) throw new IOException("bad mp4 box size " + size);
            if (type == MOOV) return scan(d, size - header);
            if (type == MVHD) {
                int version = d.readUnsignedByte();
                skip(d, 3 + (version == 1 ? 16 : 8)); // flags, creation and modification times
                long timescale = d.readInt() & 0xffffffffL;
                long duration = version == 1 ? d.readLong() : d.readInt() & 0xffffffffL;
                if (timescale == 0) throw new IOException("mvhd timescale is 0");
                return duration * 1000 / timescale;
            }
            skip(d, size - header);
            remaining -= size;
        }
        return -1;
    }

    private static void skip(DataInputStream d, long n) throws IOException {
        while (n > 0) {
            long k = d.skip(n);
            if (k <= 0) {
                if (d.read() < 0) throw new EOFException();
                k = 1;
            }
            n -= k;
        }
    }
}
