package app.openpgp;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Passes an {@link Intent} to a {@link SelectionListener} in the
 * background and notifies it once that is done.
 */
public final class IntentTask extends AsyncTask<Void, Void, Void> {
  public final Intent intent;
  public final SelectionListener owner;

  public IntentTask(
      SelectionListener owner,
      int resultCode,
      Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  /**
   * sendIntent() runs on a background thread; onTaskFinished() then runs on the main thread.
   */
  @Override
  public final Void doInBackground(Void... params) {
    final Intent intent = this.intent;
    owner.sendIntent(intent);
    return null;
  }

  @Override
  public final void onPostExecute(Void result) {
    owner.onTaskFinished();
  }
}
