/*
 * Exposes a fixed string-to-string settings map through typed getters that return a caller default
 * (zero for longs) when a key is absent; numbers that fail to parse are reported to ErrorReporter
 * and also yield the default.
 */
package app.settings;

import app.logging.ErrorReporter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReadOnlySettings {
	public final Map<String, String> values;

	public ReadOnlySettings(HashMap map) {
		// Wraps rather than copies, so later changes to the passed map stay visible through
		// values, but writes through values throw.
		this.values = Collections.unmodifiableMap(map);
	}

	public final String getString(String key, String defaultValue) {
		String value = this.values.get(key);
		if (value == null) {
			{
				return defaultValue;
			}
		} else {
			return value;
		}
	}

	public final int getInt(String key, int defaultValue) {
		String value = this.values.get(key);
		if (value == null) {
			{
				return defaultValue;
			}
		} else {
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException e) {
				Object[] formatArgs = new Object[0];
				ErrorReporter.instance.reportError(e, "Could not parse int", formatArgs);
				return defaultValue;
			}
		}
	}

	public final long getLong(String key) {
		String value = this.values.get(key);
		if (value == null) {
			{
				return 0;
			}
		} else {
			try {
				return Long.parseLong(value);
			} catch (NumberFormatException e) {
				Object[] formatArgs = new Object[0];
				ErrorReporter.instance.reportError(e, "Could not parse long", formatArgs);
				return 0;
			}
		}
	}

	public final boolean getBoolean(String key, boolean defaultValue) {
		String value = this.values.get(key);
		if (value == null) {
			{
				return defaultValue;
			}
		} else {
			// Any text other than "true" in any letter case gives false, with no error reported.
			return Boolean.parseBoolean(value);
		}
	}
}
