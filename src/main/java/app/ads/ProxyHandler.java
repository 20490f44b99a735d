/*
 * Serves a dynamic proxy. hashCode, equals and toString are handed to the wrapped
 * OxAdjustPluginBridge, getAdjustTokenMap returns AdSdkConfig.adjustTokens, and any other method
 * name returns null. Dispatch goes by method name only, so overloads that share a name are
 * answered the same way.
 */
package app.ads;

import ad.sdk.config.AdSdkConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {

    public final OxAdjustPluginBridge target;

    public ProxyHandler(OxAdjustPluginBridge bridge) {
        this.target = bridge;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "hashCode" -> {
                return target.hashCode();
            }
            case "equals" -> {
                // args[0] is the one argument that equals receives.
                return target.equals(args[0]);
            }
            case "toString" -> {
                return target.toString();
            }
            case "getAdjustTokenMap" -> {
                return AdSdkConfig.adjustTokens;
            }
        }
        // A null result can only stand for a method with a reference return type; returning null
        // for a primitive return type makes the proxy call throw.
        return null;
    }
}
