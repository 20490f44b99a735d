/*
 * Glide module for the app that adds nothing to BaseGlideModule and inherits its configuration
 * unchanged.
 */
package email.home.allmail.launcher.glide;

import imageloading.BaseGlideModule;

public class EmailAppGlideModule extends BaseGlideModule {
}
