/*
 * Starts the server stand-in once per test JVM, outside Robolectric's sandbox, and stops it at the
 * end of the run (surefire property "listener" in pom.xml).
 */
package standin;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StandInServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandInServer.start();
    }

    @Override
    public void testRunFinished(Result result) {
        StandInServer.stop();
    }
}
