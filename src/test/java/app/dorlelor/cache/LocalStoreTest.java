/*
 * Saves an account through AccountRepository into an in-memory SQLite database and reads it back
 * with a second AccountDao over the same database. It then opens the local store of the loaded
 * copy, not the original, and writes a folder and a message in one execute call. Reads through
 * FolderServerIdQuery, MessageFlagUpdate and a raw query then check the stored rows. All steps
 * share the two databases, so their order matters.
 */
package app.dorlelor.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.di2.Account2;
import app.di2.AccountDao;
import app.di2.AccountRepository;
import app.folders3.FolderServerIdQuery;
import app.folders3.MessageFlagUpdate;
import java.util.List;
import net.jalvovia.Qualifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An account saved through the repository is stored and read back; its local store keeps a folder and a message. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    @Test
    public void savesAccountAndMessageAndReadsThemBack() {
        Context context = RuntimeEnvironment.getApplication();
        // SQLiteDatabase.create(null) opens an in-memory database that lives only as long as this
        // object, so both AccountDao instances must share this one reference.
        SQLiteDatabase accountsDb = SQLiteDatabase.create(null);
        AccountRepository repository = new AccountRepository();
        // The listener is registered before the save because in this test it is the only link from
        // the repository to accountsDb.
        repository.addListener(new AccountDao(accountsDb));
        Account2 account = repository.newAccount("user@example.com");
        account.setIncomingServerSettings(new Qualifier("imap", "localhost", 3143, "NONE", "PLAIN", "user", "pw", null, 60000, 0));
        account.markSetupFinished();
        repository.saveAccount(account);

        List<Account2> stored = new AccountDao(accountsDb).loadAll();
        assertEquals(1, stored.size());
        Account2 loaded = stored.get(0);
        assertEquals(account.getUuid(), loaded.getUuid());
        assertEquals("user@example.com", loaded.getEmail());
        // Compared with assertEquals, so the settings object's equals must hold for every value
        // passed to its constructor after the round trip.
        assertEquals(account.getIncomingServerSettings(), loaded.getIncomingServerSettings());
        assertTrue(loaded.isSignedIn());

        QueryProvider database = new MessageStoreFactory(context).getLocalStore(loaded).getDatabase();
        // The lambda's return value, the folder's row id from insert, becomes execute's result;
        // the message row points at it through folder_id, so the folder must be inserted first.
        long folderId = database.execute(true, db -> {
            ContentValues folder = new ContentValues();
            folder.put("name", "INBOX");
            folder.put("server_id", "INBOX");
            long id = db.insert("folders", null, folder);
            ContentValues message = new ContentValues();
            message.put("folder_id", id);
            message.put("uid", "42");
            message.put("subject", "Hello");
            db.insert("messages", null, message);
            return id;
        });
        assertEquals("INBOX", database.execute(false, new FolderServerIdQuery(folderId)));
        // Expects exactly one changed row: the message with uid "42" in that folder.
        assertEquals(1, (int) database.execute(false, new MessageFlagUpdate(folderId, "42", true)));
        String subject = database.execute(false, db -> {
            // The message was inserted without a new_message value, so finding it here depends on
            // that column being 1 after the update above.
            try (Cursor c = db.rawQuery("SELECT subject FROM messages WHERE new_message = 1", null)) {
                // An empty result gives null instead of throwing, and the assertion below then
                // fails on null; try-with-resources closes the cursor.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        });
        assertEquals("Hello", subject);
    }
}
