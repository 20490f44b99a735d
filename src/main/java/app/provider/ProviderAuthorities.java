/*
 * Collects the authority strings of the content providers declared in the app's own package,
 * skipping each provider whose metadata sets the allow-internal-access flag to true.
 */
package app.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;

/**
 * Loads the list of authorities supported by this app.
 *
 * <p>Providers can opt out by setting <code>de.cketti.safecontentresolver.ALLOW_INTERNAL_ACCESS</code> metadata
 * to <code>true</code>.</p>
 */
public final class ProviderAuthorities {
	private static final String ALLOW_INTERNAL_ACCESS_META_DATA = "de.cketti.safecontentresolver.ALLOW_INTERNAL_ACCESS";

	public final Context context;
	public HashSet authorities;

	public ProviderAuthorities(Context context) {
		this.context = context;
	}

	public final HashSet getAuthorities() {
		final Context context = this.context;

		final ProviderInfo[] infoArray;
		try {
			infoArray = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing own package is rethrown unchecked, so callers need no checked handling.
			throw new RuntimeException(e);
		}

		// The providers array is null when the package declares none, which yields an empty set.
		final ProviderInfo[] infos = infoArray == null ? new ProviderInfo[0] : infoArray;
		final HashSet<String> authorities = new HashSet<String>(infos.length);

		for (final ProviderInfo info : infos) {
			final Bundle metaData = info.metaData;
			if (metaData != null && metaData.getBoolean(ALLOW_INTERNAL_ACCESS_META_DATA, false)) continue;
			// One provider may list several authorities joined by semicolons, so each part is
			// added separately, and duplicates collapse in the set.
			Collections.addAll(authorities, info.authority.split(";"));
		}

		return authorities;
	}
}
