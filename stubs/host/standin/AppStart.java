/*
 * The start: runs the app under Robolectric as a device would, with the stand-ins running. The
 * manifest's Application, then its LAUNCHER activity, whose splash hands over to the next activity.
 * It prints the app's log, taps the main screen's views named on its command line (a dialog's
 * buttons are "ok", "cancel" and "neutral"; "edit_money=650" types into a field), and writes
 * target/main-screen.png.
 * Run: mvn test-compile exec:exec@start [-Dtap="btn_login ok btn_pay"]
 */
package standin;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lanneza.third.fx.mengzhong.R;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) throws Exception {
        System.setProperty("standin.taps", String.join(" ", args));
        StandInServer.start();
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        StandInServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        Log.i("AppStart", "the splash opened " + next.getComponent().getClassName());
        android.app.Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
        settle();
        for (String tap : System.getProperty("standin.taps").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println(">>> tap " + tap);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (tap.equals("ok") || tap.equals("cancel") || tap.equals("neutral")) {
                dialog.getButton(tap.equals("ok") ? AlertDialog.BUTTON_POSITIVE
                        : tap.equals("cancel") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
            } else if (tap.contains("=")) {
                String[] field = tap.split("=", 2);
                ((android.widget.TextView) screen.findViewById(R.id.class.getField(field[0]).getInt(null))).setText(field[1]);
            } else {
                screen.findViewById(R.id.class.getField(tap).getInt(null)).performClick();
            }
            settle();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println(">>> dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            }
            for (Intent opened; (opened = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println(">>> opened: " + (opened.getData() != null ? opened.getData() : opened.getComponent()));
            }
            System.out.println(">>> last toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Log.i("AppStart", "screenshot: target/main-screen.png");
    }

    /** Runs the main looper for two seconds of device time and waits for the network. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
