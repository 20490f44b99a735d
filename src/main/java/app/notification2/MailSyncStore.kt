/*
 * Keeps one mailbox state per account id, holding active entries that each own a slot index plus a
 * pending buffer of entries pushed out of the active list. addMessage inserts or updates a
 * message, and when 20 or more entries are active it moves the last active entry to the end of the
 * pending buffer and gives its index to the new message. updateAndFilter removes the messages a
 * caller chooses, refilling each freed index from the front of the pending buffer. Both methods
 * store an updated copy of the state and return the new state along with the operations or entries
 * that changed.
 */
package app.notification2

import app.di2.Account2
import mailref.MessageReference as MailMessage

class MailSyncStore {

    /**
     * Keyed by account id, so two Account2 objects with the same id share one state.
     */
    private val states = mutableMapOf<Int, MailboxState>()

    /**
     * Sentinel that findFreeIndex returns when all 20 candidate indices are taken; addMessage then
     * returns null.
     */
    val missingIndex = -100

    fun getOrCreateState(account: Account2): MailboxState {
        // getOrPut stores the empty state, so even a lookup leaves an entry for the account until
        // removeState is called.
        return states.getOrPut(account.id) {
            MailboxState(account, emptyList(), emptyList())
        }
    }

    @Synchronized
    fun createState(account: Account2, entries: List<MessageEntry>, pending: List<PendingEntry>): MailboxState {
        val state =  MailboxState(account, entries, pending)
        states[account.id] = state
        return state
    }

    @Synchronized
    fun removeState(account: Account2) {
        states.remove(account.id)
    }

    private fun findFreeIndex(state: MailboxState): Int {
        // Tries offsets 0 to 19 in order and returns the first slot index not used by an active
        // entry; for example, with the indices for offsets 0 and 1 taken, the index for offset 2
        // is returned.
        val usedIndices = state.entries.map { it.index }.toSet()
        for (i in 0 until 20) {
            val index = SlotHelpers.indexForWidget(accountSlot = state.account.slot(), topMessage0 = true, offset = i)
            if (!usedIndices.contains(index)) return index
        }
        return missingIndex
    }


    @Synchronized
    fun hasState(account: Account2): Boolean = states[account.id] != null

    /**
     * Removes the messages chosen by [transform] from the active entries and the pending buffer,
     * filling freed active slots with pending entries.
     * @param account The account being updated.
     * @param transform A mapper lambda: (CurrentMessages) -> MessagesToRemove.
     */
    @Synchronized
    fun updateAndFilter(account: Account2,
                        transform: (List<MailMessage>) -> List<MailMessage>
    ): MailUpdate? {
        var state = getOrCreateState(account)
        // An account with no active entries yields null even if its pending buffer is non-empty.
        if(state.entries.isEmpty()) return null

        val inputList = state.messages()
        val filteredMessages = transform(inputList)
        if (filteredMessages.isEmpty()) return null

        val operations = mutableListOf<MailOperation>()
        val impactedIndices = mutableListOf<Int>()
        val pendingAdd = mutableListOf<MessageEntry>()

        // Puts the first pending entry into the slot of the removed active entry
        fun promoteAndShift(deletedEntry: MessageEntry, message: MailMessage) {
            // Only called when pending is non-empty, so first() does not throw. The promoted entry
            // keeps its own time, takes the freed index and is appended after the remaining active
            // entries.
            val promotedRef = state.pending.first()
            val targetIndex = deletedEntry.index

            val promotedEntry = MessageEntry(targetIndex, promotedRef.time, promotedRef.content)

            pendingAdd.add(promotedEntry)
            impactedIndices.add(deletedEntry.index)
            operations.add(MailOperation.MailOperationAdd(message))
            operations.add(MailOperation.MailOperationMove(promotedEntry.content.messageReference, promotedEntry.index))

            state = state.copy(
                entries = state.entries.minus(deletedEntry).plus(promotedEntry),
                pending = state.pending.drop(1)
            )
        }

        val activeMessages = state.entries.map { it.content.messageReference }.toSet()
        // Splits the chosen messages into those held in an active slot and those that are only
        // pending or not held at all.
        val (deleted, notActive) = filteredMessages.partition { activeMessages.contains(it) }

        if (notActive.isNotEmpty()) {
            val pendingMessages = state.pending.map { it.content.messageReference }.toSet()
            notActive.forEach {
                // Only messages actually found in pending produce an operation; messages held
                // nowhere are ignored.
                if (pendingMessages.contains(it)) {
                    operations.add(MailOperation.MailOperationAdd(it))
                }
            }
            val notActiveSet = notActive.toSet()
            state = state.copy(
                pending = state.pending.filterNot { notActiveSet.contains(it.content.messageReference) }
            )
        }

        // Example: with three active entries and one pending, removing two active messages
        // promotes the pending entry into the first freed index and leaves the second index empty,
        // so impactedIndices holds both indices and pendingAdd holds one entry.
        for (message in deleted) {
            // Each message here was matched against the active set built before the loop.
            val deletedEntry = state.entries.first { it.content.messageReference == message }

            if (state.pending.isNotEmpty()) {
                // PROMOTION LOGIC
                promoteAndShift(deletedEntry, message)
            } else {
                // HOLE LOGIC
                impactedIndices.add(deletedEntry.index)
                operations.add(MailOperation.MailOperationAdd(message))
                state = state.copy(
                    entries = state.entries.minusElement(deletedEntry)
                )
            }
        }

        // The new state is stored even when no operation resulted and null is returned.
        states[account.id] = state
        return if (operations.isNotEmpty()) MailUpdate(state, operations, pendingAdd, impactedIndices) else null
    }

    @Synchronized
    fun addMessage(
        account: Account2,
        messageLocator: NotificationContent,
        time: Long
    ): AdEventListener? {
        var state = getOrCreateState(account)
        // Active and pending entries are matched by message reference, not by entry identity.
        val prevEntry = state.entries.find { it.content.messageReference == messageLocator.messageReference }
        val prevPendingEntry = state.pending.find { it.content.messageReference == messageLocator.messageReference }

        return when {
            // An already active message keeps its index and time; only its content is replaced,
            // and an empty list of refresh operations is reported.
            prevEntry != null -> {
                val newEntry = MessageEntry(
                    index = prevEntry.index,
                    time = prevEntry.time,
                    content = messageLocator
                )
                val entry = MessageEntry(
                    index = prevEntry.index,
                    time = prevEntry.time,
                    content = messageLocator
                )
                state = state.copy(
                    entries = state.entries
                        .replaceElement(prevEntry, newEntry)
                )
                val impactedIndices = emptyList<MailOperation>()
                states[account.id] = state
                AdEventListener(state = state, refreshIndices = impactedIndices, delPendingEntry = entry, deleteAll = false)
            }
            // A pending message likewise keeps its time and its position in the buffer, and no
            // listener is returned.
            prevPendingEntry != null -> {
                val time = prevPendingEntry.time
                val pendingEntry = PendingEntry(time, messageLocator)
                state = state.copy(
                    pending = state.pending
                        .replaceElement(prevPendingEntry, pendingEntry)
                )
                states[account.id] = state
                null // no refresh for pending only
            }
            // New entries go to the front of the list, so last() is the entry that has been active
            // the longest. Example: with 20 active entries, that entry moves to the end of pending
            // and the new message takes its index at the front, so the active count stays at 20.
            state.entries.size >= 20 -> {
                val newMessageReference = messageLocator.messageReference
                val oldestActiveEntry = state.entries.last()
                val pendingEntry = PendingEntry(oldestActiveEntry.time, oldestActiveEntry.content)

                val messageToDisplay = oldestActiveEntry.content
                val index = oldestActiveEntry.index
                val pendingNewEntry = MessageEntry(index, time, messageLocator)

                val operations = listOf(
                    MailOperation.MailOperationRemove(messageToDisplay.messageReference),
                    MailOperation.MailOperationInsert(newMessageReference, index, time)
                )
                val impacted = listOf(pendingNewEntry)
                state = state.copy(
                    entries = impacted.plus(state.entries.dropLast(1)),
                    pending = state.pending.plus(pendingEntry)
                )
                states[account.id] = state
                AdEventListener(
                    state = state,
                    refreshIndices = operations,
                    delPendingEntry = pendingNewEntry,
                    deleteAll = true,
                )
            }
            else -> {
                // Reached only when fewer than 20 entries are active.
                val index = findFreeIndex(state)
                // Returning here leaves the stored state unchanged.
                if(index == missingIndex) return null
                val entryToInsert = MessageEntry(index, time, messageLocator)
                val messagesToRefresh = listOf(MailOperation.MailOperationInsert(messageLocator.messageReference, index, time))
                val impactedIndices = entryToInsert
                state = state.copy(
                    entries = listOf(impactedIndices).plus(state.entries)
                )
                states[account.id] = state
                AdEventListener(
                    state = state,
                    refreshIndices =  messagesToRefresh,
                    delPendingEntry = impactedIndices,
                    deleteAll = false,
                )
            }
        }
    }

    /**
     * replaceElement compares by identity, so it swaps only the exact instance found by find and
     * leaves equal copies untouched.
     */
    companion object {
        // Replaces the element that is the very same instance as oldValue
        fun <T> List<T>.replaceElement(oldValue: T, newValue: T): List<T> = map { if (it === oldValue) newValue else it }
    }

}
