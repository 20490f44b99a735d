package app.openpgp;

import android.os.AsyncTask;

/**
 * Runs the work of a {@link SelectionListener} in the background and
 * notifies it once the work is done.
 */
public final class PageTask extends AsyncTask<Void, Void, Void> {
  public final SelectionListener worker;

  public PageTask(SelectionListener worker) {
    this.worker = worker;
  }

  /**
   * execute() runs on a background thread; onTaskFinished() then runs on the main thread.
   */
  @Override
  public final Void doInBackground(Void... params) {
    worker.execute();
    return null;
  }

  @Override
  public final void onPostExecute(Void result) {
    worker.onTaskFinished();
  }
}
