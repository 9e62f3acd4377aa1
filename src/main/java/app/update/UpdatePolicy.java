package app.update;

import java.util.HashSet;
import java.util.Set;

import app.update.model.UpdateEntry;
import app.update.model.UpdateList;

/** Picks the app to promote next: the heaviest one of the cached list not shown enough yet. */
public class UpdatePolicy {
    public final Set<String> exhausted = new HashSet<>();

    public UpdateEntry pickNext() {
        UpdateList cached = UpdateChecker.loadCached();
        if (cached == null || cached.list == null) {
            return null;
        }
        UpdateEntry next = null;
        for (UpdateEntry entry : cached.list) {
            if (!exhausted.contains(entry.package_name) && (next == null || entry.weight > next.weight)) {
                next = entry;
            }
        }
        return next;
    }

    public void markExhausted(UpdateEntry entry) {
        exhausted.add(entry.package_name);
    }
}
