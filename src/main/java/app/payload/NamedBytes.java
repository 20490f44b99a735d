/*
 * Pairs a string key with a byte array; equality and hash code use the array's contents plus the
 * key, so instances with equal bytes and key match.
 */
package app.payload;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class NamedBytes {
	public final @NonNull String key;
	public final @NonNull byte[] value;

	public NamedBytes(@NonNull String key, @NonNull byte[] value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final NamedBytes that = (NamedBytes) o;
		if (!Arrays.equals(value, that.value)) return false;
		return key.equals(that.key);

	}

	@Override
	public int hashCode() {
		int result = Arrays.hashCode(value);
		result = 31 * result + key.hashCode();
		return result;
	}
}
