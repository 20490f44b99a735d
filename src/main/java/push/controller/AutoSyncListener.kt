/*
 * Single-method callback that AutoSyncAdapter implements by forwarding to the push controller.
 */
package push.controller

interface AutoSyncListener {

    fun onChanged()

}
