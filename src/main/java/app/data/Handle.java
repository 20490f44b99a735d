/*
 * Declares an empty interface; ObjectRegistry.RegistryHandle is the shown implementer.
 */
package app.data;

public interface Handle {
}
