package e.b;

import android.content.Context;
import android.media.MediaMetadataRetriever;

/**
 * Stand-in for the mp4-to-gif converter, which no served package provides: it reads the video's
 * duration and size, and {@link b_2} hands the file on under the gif's name without re-encoding.
 */
public class c_2 {
    public final String path;
    /** Runs when the converted file is in place. */
    public Runnable h;
    /** Duration in milliseconds. */
    public long e;
    public int f;
    public int g;

    public c_2(Context context, String path) {
        this.path = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            e = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            f = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            g = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException ignored) {
            // an unreadable file has no duration
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    static long parse(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }
}
