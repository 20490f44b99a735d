package signin;

import android.os.Build;

public final class PendingIntentFlags {
  // PendingIntent.FLAG_MUTABLE where supported, otherwise 0
  public static final int mutabilityFlag;

  static {
    int flag;
    // From API 31 on the flag is always supported.
    if (Build.VERSION.SDK_INT >= 31) {
      // 33554432 is 1 << 25, or 0x02000000.
      flag = 33554432;
    } else if (Build.VERSION.SDK_INT >= 30) {
      // A one-letter codename from S to Z marks a preview build of a later release
      String name = Build.VERSION.CODENAME;
      if (name.length() == 1 && name.charAt(0) >= 'S' && name.charAt(0) <= 'Z') {
        flag = 33554432;
      } else {
        // API 30 release builds get no flag.
        flag = 0;
      }
    } else {
      flag = 0;
    }

    mutabilityFlag = flag;
  }
}
