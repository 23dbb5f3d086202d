/*
 * The start command (README): `mvn -q test -Dtest=StartApp` starts the app as a phone would, in
 * Robolectric: the manifest's application and launcher activity, every permission the manifest asks
 * for granted, Bluetooth on and the stand-in tracker in range. It follows each screen the app opens
 * by itself until none opens another, and saves a picture of the last one to target/start.png.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Tracker tracker = new Tracker("GF 12345", "CC:CC:CC:00:30:39");
        Activity screen = null;
        for (Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            System.out.println("start: " + intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            tracker.advertise();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View view = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: picture of " + screen.getClass().getSimpleName() + " in " + file.getAbsolutePath());
    }
}
