package app.update.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache in the app's cache folder, one file per key. A value saved with a lifetime
 * starts with "savedMillis-seconds " and is dropped once that time is over.
 */
public class CacheStore {
    private static volatile CacheStore instance;
    public final File directory;

    private CacheStore(Context context) {
        directory = new File(context.getCacheDir(), "CacheStore");
        directory.mkdirs();
    }

    public static CacheStore of(Context context) {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore(context);
                }
            }
        }
        return instance;
    }

    /** The file that holds the key's value. */
    public File file(String key) {
        return new File(directory, String.valueOf(key.hashCode()));
    }

    /** Marks a file just written as the newest entry. */
    public void commit(File file) {
        file.setLastModified(System.currentTimeMillis());
    }

    public void put(String key, Serializable value, int seconds) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write((System.currentTimeMillis() + "-" + seconds + " ").getBytes(StandardCharsets.US_ASCII));
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        File file = file(key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
        }
        commit(file);
    }

    /** The key's value, or null when there is none or its time is over. */
    public Object get(String key) throws IOException, ClassNotFoundException {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
        }
        if (isDue(data)) {
            file.delete();
            return null;
        }
        int start = hasDateInfo(data) ? indexOf(data, ' ') + 1 : 0;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, start, data.length - start))) {
            return in.readObject();
        }
    }

    /** Whether the data carries a lifetime that is over. */
    public static boolean isDue(byte[] data) {
        if (!hasDateInfo(data)) {
            return false;
        }
        String info = new String(data, 0, indexOf(data, ' '), StandardCharsets.US_ASCII);
        int dash = info.indexOf('-');
        long saved = Long.parseLong(info.substring(0, dash));
        long seconds = Long.parseLong(info.substring(dash + 1));
        return System.currentTimeMillis() > saved + seconds * 1000;
    }

    /** Whether the data starts with "savedMillis-seconds ". */
    public static boolean hasDateInfo(byte[] data) {
        int space = indexOf(data, ' ');
        if (space < 3) {
            return false;
        }
        boolean dash = false;
        for (int i = 0; i < space; i++) {
            if (data[i] == '-' && i > 0 && !dash) {
                dash = true;
            } else if (data[i] < '0' || data[i] > '9') {
                return false;
            }
        }
        return dash && data[space - 1] != '-';
    }

    private static int indexOf(byte[] data, char c) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
