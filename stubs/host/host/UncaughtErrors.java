// Stand-in for the device's process model in the test JVM. On a device each run of the app is its own process;
// here every test's app shares one JVM, and an app left behind by an earlier test (its timers and workers still
// running against a server that has been reset, or a data directory Robolectric has removed) can meet an error
// that nothing handles. The Sensors SDK hands such an error to the handler that was there before it, and ends the
// process only when there is none: this gives it one that prints the error, so one test's leftovers cannot end
// the run of the others. Registered with surefire (pom.xml).
package host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class UncaughtErrors extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        install();
    }

    @Override
    public void testStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) install();
    }

    private static void install() {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.print("Uncaught in " + thread.getName() + ": ");
            error.printStackTrace();
        });
    }
}
