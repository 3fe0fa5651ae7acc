/*
 * Tests MainActivity's start. It covers loading settings from the CMS, the toast when the CMS does
 * not answer, the permission dialog and its two follow-ups, closing by back key, and the
 * customer-center button. clickDialogButton presses a button on the latest dialog and then runs
 * pending main-looper work, so the resulting callbacks have happened before the asserts.
 */
package ttv.zroad.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    static AlertDialog clickDialogButton(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startLoadsSettingsFromCms() throws Exception {
        GlobalApplication application = (GlobalApplication) RuntimeEnvironment.getApplication();
        // The launcher intent must name MainActivity, since Utility restarts the app through this
        // same intent.
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        startApp();

        System.out.println("Settings from the CMS stand-in: " + application.getConfigMap());
        // The terms entry arrives without a scheme and the privacy entry with one; the
        // customer-center test relies on both shapes.
        assertEquals("cms.service.example/front/view/terms?app_id=172", application.getConfigMap().get("app_terms"));
        assertEquals("https://cms.service.example/front/view/privacy?app_id=172", application.getConfigMap().get("app_private"));
        // The contact text comes as HTML, with line breaks written as <br>.
        assertTrue(application.getConfigMap().get("app_cscenter").contains("<br>"));
    }

    @Test
    public void startWithoutCmsSaysSoAndKeepsSettingsEmpty() throws Exception {
        // Closing the proxy port before launch makes the settings request fail.
        stopCmsAnswering();

        MainActivity mainActivity = launch(MainActivity.class, null);
        // startApp is not used here because it waits for the button to be enabled, which never
        // happens in this case.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Could not load the app settings.", ShadowToast.getTextOfLatestToast());
        assertTrue(((GlobalApplication) RuntimeEnvironment.getApplication()).getConfigMap().isEmpty());
        assertFalse(mainActivity.customerCenterButton.isEnabled());
    }

    @Test
    public void permissionDialogRequestsTheMissingOnes() throws Exception {
        // With CAMERA granted, the dialog may name only the other permissions. Entries 0 and 1 of
        // Constant's name list must belong to the two storage permissions, and entry 2 to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity mainActivity = startApp();

        String message = shadowOf(clickDialogButton(AlertDialog.BUTTON_POSITIVE)).getMessage().toString();

        assertTrue(message.contains(Constant.permissionNameArrayList[0]) && message.contains(Constant.permissionNameArrayList[1]));
        assertFalse(message.contains(Constant.permissionNameArrayList[2]));
        // Only the permissions still denied are requested, in Constant's order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(mainActivity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void allGrantedShowsNoDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permissionArrayList);
        startApp();

        // With nothing denied, showPermissionAlert returns before building a dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void refusalLeadsToSettingsDialogThatOpensAppDetails() throws Exception {
        MainActivity mainActivity = startApp();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        // The result is fed in by hand and refuses only the third permission, which must be the
        // one named in the settings dialog.
        mainActivity.onRequestPermissionsResult(0, Constant.permissionArrayList,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Clears earlier started activities, so the next one read is the app-details intent.
        shadowOf(mainActivity).clearNextStartedActivities();
        AlertDialog settingsDialog = clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        assertTrue(shadowOf(settingsDialog).getMessage().toString().contains(Constant.permissionNameArrayList[2]));
        assertEquals("Settings", settingsDialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:ttv.zroad.app", intent.getData().toString());
    }

    @Test
    public void negativeButtonClosesTheApp() throws Exception {
        MainActivity mainActivity = startApp();

        // Any negative press finishes MainActivity, whatever the dialog's flag.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);

        assertTrue(mainActivity.isFinishing());
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() throws Exception {
        MainActivity mainActivity = startApp();

        mainActivity.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        // The test expects a wait longer than three seconds to reset the double-press window, so
        // the next press shows the toast again instead of closing.
        Thread.sleep(3100);
        mainActivity.onBackPressed();
        assertFalse(mainActivity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // A press right after the previous one closes the screen.
        mainActivity.onBackPressed();
        assertTrue(mainActivity.isFinishing());
    }

    @Test
    public void buttonOpensCustomerCenter() throws Exception {
        MainActivity mainActivity = startApp();

        mainActivity.customerCenterButton.performClick();

        assertEquals(CustomerCenterActivity.class.getName(), shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
