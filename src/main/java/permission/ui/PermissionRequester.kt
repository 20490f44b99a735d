/*
 * Contract for anything that can start a request for a given PermissionType.
 */
package permission.ui

interface PermissionRequester {
  fun requestPermission(permission: PermissionType)
}
