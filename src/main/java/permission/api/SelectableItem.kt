/*
 * Marker interface adding nothing to Selectable beyond its own name.
 */
package permission.api

import listitem.Selectable

interface SelectableItem : Selectable {

}
