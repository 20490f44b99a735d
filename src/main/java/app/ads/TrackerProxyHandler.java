/*
 * Dynamic proxy handler that backs a tracker interface by switching on the name of the invoked
 * method. toString, equals and hashCode go to the wrapped OxDiscoveryLoader, and getRcDouble reads
 * remote config. onDailyLevelChanged updates the saved daily level, and onBeforeTrackingEvent
 * reports the Adjust id. onEventTracked forwards the event by reflection to each plugin class that
 * is present, then counts it. Only the three Object methods and getRcDouble return a value; every
 * other name returns null.
 */
package app.ads;

import ad.sdk.config.AdSdkConfig;
import ads.prefs.RemoteConfig;

import android.content.Context;
import android.os.Bundle;

import app.analytics.PrilaRenHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TrackerProxyHandler implements InvocationHandler {
    public final OxDiscoveryLoader eventTracker;

    public TrackerProxyHandler(OxDiscoveryLoader eventTracker) {
        this.eventTracker = eventTracker;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        OxDiscoveryLoader eventTracker = this.eventTracker;
        String name = method.getName();
        Object result = null;
        switch (name) {
            case "toString":
                result = eventTracker.toString();
                break;
            case "getRcDouble":
                // Arguments arrive as Object, so the key and the default are cast to String and
                // Double.
                result = RemoteConfig.getDouble((String) args[0], (Double) args[1]);
                break;
            case "equals":
                result = eventTracker.equals(args[0]);
                break;
            case "onDailyLevelChanged": {
                // Only levels 1 and 2 are stored, and only when they differ from the current
                // level, so repeated calls don't save again. For example, level 2 while at 1 sets
                // 2 and saves, and level 0 changes nothing.
                int level = (Integer) args[0];
                AttributionKeywords keywords;
                if (level == 1) {
                    keywords = AttributionKeywords.getInstance();
                    if (1 == keywords.dailyLevel) {
                        break;
                    }
                    keywords.dailyLevel = 1;
                } else {
                    if (level != 2) {
                        break;
                    }
                    keywords = AttributionKeywords.getInstance();
                    if (2 == keywords.dailyLevel) {
                        break;
                    }
                    keywords.dailyLevel = 2;
                }
                keywords.saveKeywords();
                break;
            }
            case "hashCode":
                result = eventTracker.hashCode();
                break;
            case "onBeforeTrackingEvent":
                AttributionKeywords.getInstance().reportAdjustId();
                break;
            case "onEventTracked": {
                String eventName = (String) args[0];
                Bundle bundle = (Bundle) args[1];
                // Creates the shared loader lazily with double-checked locking on the class.
                if (OxFbPluginLoader.instance == null) {
                    synchronized (OxFbPluginLoader.class) {
                        if (OxFbPluginLoader.instance == null) {
                            OxFbPluginLoader.instance = new OxFbPluginLoader();
                        }
                    }
                }
                Class fbPluginClass = OxFbPluginLoader.instance.pluginClass;
                // Forwarding to each plugin is skipped when its class is null.
                if (fbPluginClass != null) {
                    try {
                        Context context = AdSdkConfig.context;
                        // Each plugin object comes from its static INSTANCE field, and trackEvent
                        // is looked up by exact parameter types. A changed signature therefore
                        // shows up only as the caught exception.
                        Object plugin = fbPluginClass.getField("INSTANCE").get(null);
                        fbPluginClass.getDeclaredMethod("trackEvent", Context.class, String.class, Bundle.class)
                                .invoke(plugin, context, eventName, bundle);
                    } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        PrilaRenHelper.logError("Internal error in OxFBPlugin");
                    }
                }
                Class adjustPluginClass = OxAdjustPluginBridge.getInstance().pluginClass;
                if (adjustPluginClass != null) {
                    try {
                        Object plugin = adjustPluginClass.getField("INSTANCE").get(null);
                        // This plugin's trackEvent takes no Context.
                        adjustPluginClass.getDeclaredMethod("trackEvent", String.class, Bundle.class)
                                .invoke(plugin, eventName, bundle);
                    } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        PrilaRenHelper.logError("Internal error in OxAdjustPlugin：" + e);
                    }
                }
                Class taPluginClass = OxTaPluginBridge.getInstance().pluginClass;
                if (taPluginClass != null) {
                    try {
                        Context context = AdSdkConfig.context;
                        Object plugin = taPluginClass.getField("INSTANCE").get(null);
                        taPluginClass.getDeclaredMethod("trackEvent", Context.class, String.class, Bundle.class)
                                .invoke(plugin, context, eventName, bundle);
                    } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        PrilaRenHelper.logError("Internal error in OxTAPlugin:" + e);
                    }
                }
                // Counted after forwarding, whether or not any plugin call failed.
                AdEvents.incrementFrequency(eventName);
                break;
            }
            default:
                break;
        }
        return result;
    }
}
