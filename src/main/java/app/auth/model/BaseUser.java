/*
 * Abstract subtype of BaseAuthUser that adds no members of its own.
 */
package app.auth.model;

public abstract class BaseUser extends BaseAuthUser {
}
