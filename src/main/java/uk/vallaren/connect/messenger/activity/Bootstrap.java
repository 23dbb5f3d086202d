/*
 * Acts as the launch gate. Each time it starts, it checks the runtime permissions the app needs
 * and, once all are held, opens Home if MessengerManager reports the messenger activated, or
 * Wizard otherwise. Both onStart and the permission callback lead into
 * checkPermissionsAndNavigate, so a grant made in the system dialog goes straight on to navigation
 * without another start.
 */
package uk.vallaren.connect.messenger.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.messenger.MessengerManager;

public class Bootstrap extends Activity {
    private void checkPermissionsAndNavigate() {
        String[] permissionCompat = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS
        };

        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are required from Android 12 (SDK 31)
        String[] permissionCompat12 = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.READ_CONTACTS
        };

        // Android 12 (S) and later use the five-entry list and older releases use the three-entry
        // one, so the Bluetooth entries are only requested where the platform defines them.
        final String[] neededPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? permissionCompat12 : permissionCompat;

        boolean needsPermissions = false;

        for (int index = 0; index < neededPermissions.length; index++) {
            // The results are OR-ed over every entry, so one missing permission is enough to
            // request the whole list again, including entries already granted.
            needsPermissions |= ContextCompat.checkSelfPermission(this, neededPermissions[index]) != PackageManager.PERMISSION_GRANTED;
        }

        if (needsPermissions) {
            // Request code 0; the result callback runs this method again once everything asked for
            // is granted. A refusal stays here until the next start asks again.
            ActivityCompat.requestPermissions(this, neededPermissions, 0);
        } else {
            // Activation is read fresh on each pass, so the same start can lead to Home or Wizard
            // depending on the state at that moment.
            final boolean isActivated = MessengerManager.getInstance().isActivated();

            if (isActivated) {
                Intent intent = new Intent(this, Home.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Wizard.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any refused entry ends here without navigating. An empty grantResults, as when the
        // request is interrupted, passes the loop, and the re-check then asks again if something
        // is still missing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        checkPermissionsAndNavigate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPermissionsAndNavigate();
    }
}
