/*
 * Declares an empty interface that only narrows AdSource and adds no members.
 */
package ads.api

interface AdEventListener : AdSource {

}
