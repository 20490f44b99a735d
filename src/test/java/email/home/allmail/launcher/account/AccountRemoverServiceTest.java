package email.home.allmail.launcher.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.di2.Account2;
import app.di2.AccountRepository;
import device.AppRunner;
import device.GreenMailAccountKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import setup.DatabaseState;

/** Starting the account remover for an account takes it out of the account list and the stored accounts, and deletes its local store. */
@RunWith(AppRunner.class)
public class AccountRemoverServiceTest {
    @Test
    public void removesTheAccountAndItsLocalStore() {
        Context context = RuntimeEnvironment.getApplication();
        Account2 account = GreenMailAccountKt.accountWithInbox("Lunch");
        String uuid = account.getUuid();
        assertTrue(context.getDatabasePath(uuid + ".db").exists());

        AccountRemoverService service = Robolectric.buildService(AccountRemoverService.class).create().get();
        service.onHandleWork(new Intent(context, AccountRemoverService.class).putExtra("accountUuid", uuid));

        assertNull(AccountRepository.getInstance().getAccount(uuid));
        for (Account2 stored : DatabaseState.INSTANCE.getDatabase().getAccountDao().loadAll()) {
            assertFalse(uuid.equals(stored.getUuid()));
        }
        assertFalse(context.getDatabasePath(uuid + ".db").exists());
    }
}
