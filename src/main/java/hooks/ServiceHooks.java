package hooks;

import core.SharedService;

import java.util.concurrent.Callable;

/** Creates a shared scheduler from its factory; a failing or empty factory is an error at class load. */
public final class ServiceHooks {
    public static SharedService initialize(Callable callable) {
        Object service;
        try {
            service = callable.call();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        if (service == null) {
            throw new NullPointerException("Scheduler Callable result can't be null");
        }
        return (SharedService) service;
    }
}
