/*
 * Declares an empty Ad subtype holding a nested, equally empty, Ad subtype.
 */
package ads.api

interface AdProvider : Ad {

    interface AdProviderSource : Ad

}
