/*
 * Declares an empty Ad subtype that AdEventListener and LoadableAd extend further.
 */
package ads.api

interface AdSource : Ad
