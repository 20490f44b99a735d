/*
 * Contract for opening a Channel.Stream from a Long value, with an optional Boolean callback, and
 * for shutting the opener down.
 */
package ftp.client

import app.util.functions.Callback
import transfer.Channel

interface ChannelOpener {
    fun openChannel(value: Long, callback: Callback<Boolean>?): Channel.Stream?
    fun shutdown()
}
