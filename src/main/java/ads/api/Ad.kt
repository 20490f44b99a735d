/*
 * Declares an empty marker interface that the other ad interfaces here build on.
 */
package ads.api

interface Ad
