// Stand-in for Material's internal MaterialAttributes (com.google.android.material.resources), under the renamed name and argument order the app's copy calls.
package font;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute lookups, done by Material's MaterialAttributes. */
public final class AttrResolver {
    private AttrResolver() {
    }

    /** The attribute's value in the context's theme, or null when the theme doesn't set it. */
    public static TypedValue resolve(int attrRes, Context context) {
        return MaterialAttributes.resolve(context, attrRes);
    }

    /** The attribute's value; throws when the theme of [componentName]'s context doesn't set it. */
    public static TypedValue resolveOrThrow(Context context, String componentName, int attrRes) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attrRes, componentName);
    }
}
