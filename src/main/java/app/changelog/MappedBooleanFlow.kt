package app.changelog

import app.settings.AppSettings
import qq99Qq.q9
import qq99Qq.qQQqq9qqqqQQ9

class MappedBooleanFlow(private val upstream: q9<*>) : q9<Boolean> {
    override suspend fun collect(collector: qQQqq9qqqqQQ9<Boolean>) {
        // Every upstream emission becomes one Boolean, repeats included.
        upstream.collect(MappedFlowCollector<Any?>(collector))
    }

    // 把上游的设置对象映射为其 showRecentChanges 值
    class MappedFlowCollector<T>(private val collector: qQQqq9qqqqQQ9<Boolean>) :
        qQQqq9qqqqQQ9<T> {
        override suspend fun emit(value: T) {
            // Throws ClassCastException if upstream emits anything other than AppSettings.
            collector.emit((value as AppSettings).showRecentChanges)
        }
    }
}
