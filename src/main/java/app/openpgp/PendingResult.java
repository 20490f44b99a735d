/*
 * Pairs an integer result code with a PendingIntent in ResultCode, whose fields are final once
 * constructed.
 */
package app.openpgp;

import android.app.PendingIntent;

import androidx.annotation.VisibleForTesting;

public final class PendingResult {
  /**
   * Shared instance of the outer class.
   */
  public static final PendingResult INSTANCE = new PendingResult();

  /**
   * Holds a result code together with its pending intent.
   */
  public static final class ResultCode {
    public final int code;
    public final PendingIntent pendingIntent;

    @VisibleForTesting
    public ResultCode(int code, PendingIntent pendingIntent) {
      this.code = code;
      this.pendingIntent = pendingIntent;
    }
  }
}
