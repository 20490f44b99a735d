// Stand-in for Glide's AppGlideModule (Glide is not a dependency of this build): the base of the app's Glide module.
package imageloading;

public abstract class BaseGlideModule {
}
