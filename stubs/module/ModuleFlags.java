// Stand-in reader of Koin's Module createdAtStart flag (internal to Kotlin callers, public on the JVM).
package module;

public final class ModuleFlags {
    public static boolean createdAtStart(org.koin.core.module.Module module) {
        return module.get_createdAtStart();
    }
}
