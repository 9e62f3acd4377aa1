package e.b;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the mp4-to-gif conversion thread: it copies the video to the target path and runs
 * the converter's callback. The frame settings are kept but not used.
 */
public class b_2 extends Thread {
    public final c_2 source;
    public final String target;

    public b_2(c_2 source, long duration, long start, int fps, int quality, int width, int height, String target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void run() {
        try (InputStream in = new FileInputStream(source.path); OutputStream out = new FileOutputStream(new File(target))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (source.h != null) {
            source.h.run();
        }
    }
}
