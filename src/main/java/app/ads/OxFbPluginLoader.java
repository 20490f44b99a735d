/*
 * Looks up the OxFBPlugin class by name once at construction; pluginClass holds it when present,
 * or null with a debug log when the class cannot be found.
 */
package app.ads;

import androidx.annotation.Nullable;

import app.analytics.PrilaRenHelper;

public final class OxFbPluginLoader {
    public volatile static OxFbPluginLoader instance;

    public final @Nullable Class<?> pluginClass;

    public OxFbPluginLoader() {
        Class<?> clazz;
        try {
            clazz = Class.forName("com.adsdk.oxfbplugin.OxFBPlugin");
        } catch (ClassNotFoundException e) {
            clazz = null;
            PrilaRenHelper.logDebug("OxFBPlugin not found");
        }
        pluginClass = clazz;
    }
}
