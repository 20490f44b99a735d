package app.settings;

import java.util.Map;
import java.util.Set;

/** An edit of the settings table: the keys to delete and the values to write. */
public final class SettingsSnapshot {
	public final Set removed;
	public final Map changed;

	public SettingsSnapshot(Set removed, Map changed) {
		this.removed = removed;
		this.changed = changed;
	}
}
