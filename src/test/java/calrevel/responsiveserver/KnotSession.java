/*
 * Hooks JUnit's launcher session so that, before any test runs, Knot.launch applies the mixins and
 * its class loader becomes the thread's context loader.
 */
package calrevel.responsiveserver;

import net.fabricmc.loader.Knot;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class KnotSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Knot.launch());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
