/*
 * View model that only holds an injected SelectionListener and TransferSetup and adds no
 * behaviour.
 */
package app.dorlelor.transfer

import androidx.lifecycle.ViewModel

class DorlelorTransferViewModel(
  val setup: SelectionListener,
  val keyTransfer: TransferSetup
) : ViewModel()
