package app.changelog

import Q99Qqqq9.qQqq99qq_2
import QQqQ999q99q.QQQq_2
import android.content.Context
import qqQqQQqqq9q9.qQ99qqqqQ_2

object ChangeLogManagerDefinition : Function2<QQQq_2, qQqq99qq_2, ChangeLogManager?> {
    override operator fun invoke(_this: QQQq_2, params: qQqq99qq_2): ChangeLogManager {
        val context = _this.qQqq99qq<Context>(null, Context::class, null)
        // The scope is resolved by the "AppCoroutineScope" qualifier, so the manager's work runs
        // in whatever scope is bound under that name.
        val scope = _this.qQqq99qq<qQ99qqqqQ_2>(
            null,
            qQ99qqqqQ_2::class,
            Q9Q99QQ9Qqqq.QQQq_2("AppCoroutineScope")
        )
        return ChangeLogManager(context, scope)
    }
}
