package app.start;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest and aapt-built resources load under Robolectric and its Application starts. */
@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    @Test
    public void manifestAndPinnedResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("email.home.allmail.launcher", app.getPackageName());
        // app.resources3.StringResources.app_name is the literal the code uses
        assertEquals("app_name", app.getResources().getResourceEntryName(2132017588));
    }
}
