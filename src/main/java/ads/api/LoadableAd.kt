/*
 * Declares an empty AdSource subtype with no members of its own.
 */
package ads.api

interface LoadableAd : AdSource
