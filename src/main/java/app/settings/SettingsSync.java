/*
 * Writes a settings snapshot to SQLite through prepared statements, first deleting every removed
 * key and then inserting changed values, while keeping statements.values in step with each write.
 */
package app.settings;

import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SettingsSync {
	public final Map backup;
	public final SettingsSnapshot snapshot;
	public final Map stored;

	public SettingsSync(SettingsSnapshot settingsSnapshot, Map map, HashMap hashMap) {
		this.snapshot = settingsSnapshot;
		this.stored = map;
		this.backup = hashMap;
	}

	public final void applyChanges(SettingsStore.Statements statements) {
		Iterator i = this.snapshot.removed.iterator();
		while (true) {
			boolean hasNext = i.hasNext();
			Map<String, String> settings = statements.values;
			if (hasNext) {
				String key = (String) i.next();

				// Bindings are cleared after each run so the reused statement starts empty for the
				// next key.
				SQLiteStatement statement = statements.deleteStatement;
				statement.bindString(1, key);
				statement.executeUpdateDelete();
				statement.clearBindings();
				settings.remove(key);
			} else {
				// Deletes run before inserts, so a key that is both removed and changed, say
				// stored "1" and changed to "1", is deleted and then written back rather than
				// skipped.
				for (Map.Entry entry : (Set<Map.Entry>) this.snapshot.changed.entrySet()) {
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					String storedValue = (String) this.stored.get(key);
					// Unchanged values that were not removed need no write.
					if (!this.snapshot.removed.contains(key) && value.equals(storedValue)) {
						continue;
					}
					SQLiteStatement statement = statements.insertStatement;
					statement.bindString(1, key);
					statement.bindString(2, value);
					statement.execute();
					statement.clearBindings();
					settings.put(key, value);
				}
				return;
			}
		}
	}
}
