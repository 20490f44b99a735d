/*
 * Groups string headers, a label, raw bytes and an enabled flag, with equality and hashing based
 * on the contents of all four, including the byte array's elements. A static helper turns bytes
 * into folded Base64 text.
 */
package app.payload;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public final class EncodedPayload {
	private static final int BASE64_WRAP_LENGTH = 76;
	private static final String BASE64_WRAP_INDENT = "\r\n ";

	@NonNull public final Map<String, String> headers;
	@NonNull public final byte[] data;
	@NonNull public final String label;
	public final boolean enabled;

	public EncodedPayload(
			@NonNull final HashMap<String, String> headers,
			@NonNull final String label,
			@NonNull final byte[] data,
			final boolean enabled
	) {
		this.headers = headers;
		this.label = label;
		this.data = data;
		this.enabled = enabled;
	}

	/** Base64-encodes the data, splitting it into lines of 76 characters, each preceded by CRLF and a space. */
	public static String wrapBase64(final byte[] data) {
		final String base64 = ByteString.of(data).base64();
		final StringBuilder builder = new StringBuilder();
		// Steps through the Base64 text in 76-character chunks; for example, 100 characters give a
		// full line of 76 and a final line of 24, each prefixed by CRLF and a space. Empty input
		// yields an empty string.
		for (int s = 0, e = base64.length(); s < e; s += BASE64_WRAP_LENGTH) {
			final int next = s + BASE64_WRAP_LENGTH;
			if (next <= e) builder.append(BASE64_WRAP_INDENT).append(base64, s, next);
			else builder.append(BASE64_WRAP_INDENT).append(base64, s, e);
		}
		return builder.toString();
	}

	@SuppressWarnings({"SimplifiableIfStatement", "ReplaceInequalityExpressionWithDifferenceExpression"})
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final EncodedPayload that = (EncodedPayload) o;
		if (enabled != that.enabled) return false;
		// Arrays.equals compares element by element, whereas the array's own equals would only
		// check identity.
		if (!Arrays.equals(data, that.data)) return false;
		if (!label.equals(that.label)) return false;
		return headers.equals(that.headers);

	}

	@Override
	public int hashCode() {
		int result = Arrays.hashCode(data);
		result = 31 * result + label.hashCode();
		result = 31 * result + headers.hashCode();
		result = 31 * result + (enabled ? 1 : 0);
		return result;
	}
}
