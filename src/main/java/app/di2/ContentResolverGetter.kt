package app.di2

import android.content.ContentResolver
import android.content.Context
import Q99Qqqq9.qQqq99qq_2
import QQqQ999q99q.QQQq_2

object ContentResolverGetter : (QQQq_2, qQqq99qq_2) -> ContentResolver {
    override operator fun invoke(scope: QQQq_2, definition: qQqq99qq_2): ContentResolver {
        // The cast throws if the lookup returns null or something other than a Context.
        return (scope.qQqq99qq(null, Context::class, null) as Context).contentResolver
    }
}
