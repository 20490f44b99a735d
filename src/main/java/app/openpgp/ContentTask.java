/*
 * Runs the listener's work synchronously on the calling thread: runOperation builds an intent,
 * which goes to deliverResult, or an OperationException goes to deliverError. Only that exception
 * type is caught, so any other exception propagates out of execute. Intent sending is not
 * supported.
 */
package app.openpgp;

import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import app.header.PgpHandler;
import net.jalvovia.OperationException;
import app.di2.AppConfigReader;

import net.jalvovia.PgpCallback;

/**
 * Runs the operation and reports its result, or the error it raised,
 * to the {@link SelectionListener}.
 */
public final class ContentTask extends SelectionListener {
  @VisibleForTesting
  public ContentTask(
      PgpHandler pgpHandler,
      PgpCallback pgpCallback,
      AppConfigReader appConfigReader) {
    super(pgpHandler, pgpCallback, appConfigReader);
  }

  @Override
  public final void execute() {
    try {
      final Intent result = runOperation();
      // Reached only when runOperation returned normally, so a result and an error are never both
      // delivered.
      deliverResult(result);
    } catch (OperationException error) {
      deliverError(error);
    }
  }

  @Override
  public final void sendIntent(Intent intent) {
    // Any intent routed to this task fails at once rather than being ignored.
    throw new UnsupportedOperationException();
  }
}
