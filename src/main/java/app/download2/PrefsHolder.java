/*
 * Holds a single lazily created PrefStore for the private "ins_download" SharedPreferences file
 * and writes typed values to it. The first call to getInstance fixes the store; later calls ignore
 * their context.
 */
package app.download2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {
  public static volatile PrefStore instance;

  public static PrefStore getInstance(Context context) {
    // Double-checked locking: the volatile field lets the unsynchronized first read see a fully
    // built store, and the lock stops two threads from both creating one.
    if (instance == null) {
      synchronized (PrefsHolder.class) {
        if (instance == null) {
          instance = new PrefStore(context);
        }
      }
    }
    return instance;
  }

  public static class PrefStore {
    public SharedPreferences prefs;

    private PrefStore(Context context) {
      prefs = context.getSharedPreferences("ins_download", Context.MODE_PRIVATE);
    }

    /**
     * Only String, Integer and Boolean are written; any other type, and null, is ignored with no
     * error. Each call commits its own edit asynchronously through apply.
     */
    public void put(String key, Object vale) {
      if (vale instanceof String) {
        prefs.edit().putString(key, (String) vale).apply();
      } else if (vale instanceof Integer) {
        prefs.edit().putInt(key, (int) vale).apply();
      } else if (vale instanceof Boolean) {
        prefs.edit().putBoolean(key, (boolean) vale).apply();
      }
    }
  }
}
