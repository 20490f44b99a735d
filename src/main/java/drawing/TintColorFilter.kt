package drawing

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/** Tints a drawable in one colour, keeping its shape (SRC_IN). */
class TintColorFilter(color: Int) : PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
