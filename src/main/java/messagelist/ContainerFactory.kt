package messagelist

import org.koin.core.parameter.ParametersHolder
import app.di2.AccountRepository
import org.koin.core.scope.Scope as Scope2

/**
 * Koin factory lambda that resolves the message list, account and folder repositories from the
 * scope, in that order, into a MessageListDependencies.
 */
val ContainerFactory = { scope: Scope2, holder: ParametersHolder ->
    MessageListDependencies(
        scope.get<MessageListRepository>(),
        scope.get<AccountRepository>(),
        scope.get<FolderRepository>()
    )
}
