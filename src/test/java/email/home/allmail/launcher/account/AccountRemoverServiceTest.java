/*
 * Runs one account-remover job on the JVM and checks each place the account must disappear from.
 * The test builds an account whose inbox gives it a local database file and registers its address
 * with the API server. It calls the service's work handler directly with the account's UUID. Then
 * it checks the repository, the stored account rows and the file, and polls until the server's
 * push set is empty.
 */
package email.home.allmail.launcher.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.di2.Account2;
import app.di2.AccountRepository;
import device.AppRunner;
import device.GreenMailAccountKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import setup.DatabaseState;
import standin.ApiServer;

/**
 * Starting the account remover for an account takes it out of the account list and the stored accounts, deletes its
 * local store, and tells the app's server to stop pushing its mail.
 */
@RunWith(AppRunner.class)
public class AccountRemoverServiceTest {
    @Test
    public void removesTheAccountAndItsLocalStore() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer api = GreenMailAccountKt.startApiServer();
        Account2 account = GreenMailAccountKt.accountWithInbox("Lunch");
        account.setEmail("me@gmail.com");
        // Putting the address into the push set first means the final empty check shows that the
        // service removed it.
        api.pushAccounts.add("me@gmail.com");
        String uuid = account.getUuid();
        // Precondition: the store file exists, so its absence below shows a deletion.
        assertTrue(context.getDatabasePath(uuid + ".db").exists());

        AccountRemoverService service = Robolectric.buildService(AccountRemoverService.class).create().get();
        // onHandleWork runs on the test thread, so the repository, table and file checks after it
        // run without waiting.
        service.onHandleWork(new Intent(context, AccountRemoverService.class).putExtra("accountUuid", uuid));

        assertNull(AccountRepository.getInstance().getAccount(uuid));
        for (Account2 stored : DatabaseState.INSTANCE.getDatabase().getAccountDao().loadAll()) {
            assertFalse(uuid.equals(stored.getUuid()));
        }
        assertFalse(context.getDatabasePath(uuid + ".db").exists());
        // The push set empties off the test thread: up to 200 rounds of draining the main looper
        // and sleeping 50 ms give it about 10 s.
        for (int i = 0; i < 200 && !api.pushAccounts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(api.pushAccounts.isEmpty());
        api.server.stop(0);
    }
}
