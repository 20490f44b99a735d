package app.di2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's accounts, in the order they were added. The accounts are handed in once at start
 * ({@link #loadAccounts}); each save is passed on to the listeners (the account storage
 * among them) and published through {@link #accounts}.
 */
public class AccountRepository {

    /** Told about every account saved. */
    public interface Listener {
        void onAccountSaved(Account2 account);
    }

    private static AccountRepository instance;

    /** The current account list, re-emitted after every change. */
    public final Flow<List<Account2>> accounts;

    /** Key under which the uuid of the account last signed in is kept. */
    public final String currentAccountKey = "currentAccountUuid";

    private final MutableStateFlow<List<Account2>> accountsState =
            StateFlowKt.MutableStateFlow(Collections.<Account2>emptyList());
    private final LinkedHashMap<String, Account2> byUuid = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public AccountRepository() {
        accounts = accountsState;
    }

    public static synchronized AccountRepository getInstance() {
        if (instance == null) {
            instance = new AccountRepository();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Replaces the accounts held with the stored ones. */
    public synchronized void loadAccounts(List<Account2> stored) {
        byUuid.clear();
        for (Account2 account : stored) {
            byUuid.put(account.getUuid(), account);
        }
        publish();
    }

    public synchronized List<Account2> getAccounts() {
        return new ArrayList<>(byUuid.values());
    }

    public List<Account2> accounts() {
        return getAccounts();
    }

    /** Finds an account by uuid, or else by email address. */
    public synchronized Account2 getAccount(String key) {
        Account2 account = byUuid.get(key);
        if (account != null) {
            return account;
        }
        for (Account2 candidate : byUuid.values()) {
            if (candidate.getEmail() != null && candidate.getEmail().equalsIgnoreCase(key)) {
                return candidate;
            }
        }
        return null;
    }

    /** The folder list's unified inbox row; accounts are listed one by one here, so there is none. */
    public app.folders2.DisplayUnifiedInbox getUnifiedInbox() {
        return null;
    }

    public synchronized Account2 getDefaultAccount() {
        return byUuid.isEmpty() ? null : byUuid.values().iterator().next();
    }

    public Account2 defaultAccount() {
        return getDefaultAccount();
    }

    /** A new account with a fresh uuid and the lowest free account number; not stored until saved. */
    public synchronized Account2 newAccount(String email) {
        int number = 0;
        boolean taken = true;
        while (taken) {
            number++;
            taken = false;
            for (Account2 account : byUuid.values()) {
                taken |= account.getAccountId() == number;
            }
        }
        Account2 account = new Account2(UUID.randomUUID().toString(), number);
        account.setEmail(email);
        return account;
    }

    public void saveAccount(Account2 account) {
        synchronized (this) {
            byUuid.put(account.getUuid(), account);
            publish();
        }
        for (Listener listener : listeners) {
            listener.onAccountSaved(account);
        }
    }

    /** Takes the account out of the list; {@link #notifyAccountRemoved} publishes the change. */
    public synchronized void removeAccount(Account2 account) {
        byUuid.remove(account.getUuid());
    }

    /** Publishes the account list without the removed account. */
    public synchronized void notifyAccountRemoved(Account2 account) {
        publish();
    }

    public void update(Account2 account) {
        saveAccount(account);
    }

    private void publish() {
        accountsState.setValue(Collections.unmodifiableList(new ArrayList<>(byUuid.values())));
    }
}
