package monitor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

/**
 * The events of a source that replays its current value: the first (current) value is skipped, so only
 * changes come through.
 */
class MailboxEventFlow<T>(upstream: Flow<T>) : Flow<T> by upstream.drop(1)
