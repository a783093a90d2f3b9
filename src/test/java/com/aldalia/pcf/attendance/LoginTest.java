/*
 * Checks the login screen against StubServer. The launcher opens it, each role reaches its own
 * dashboard, and the login values are stored. A wrong password shows the server's message in a
 * dialog, and empty fields are caught at once. An unknown role stays on login, and back asks
 * before exiting.
 */
package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.aldalia.pcf.attendance.activity.DashboardActivity;
import com.aldalia.pcf.attendance.activity.LoginActivity;
import com.aldalia.pcf.attendance.activity.admin.AdminDashboardActivity;
import com.aldalia.pcf.attendance.activity.officer.OfficerDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends BackendTest {

    @Test
    public void theLauncherOpensLoginAndEachRoleReachesItsDashboard() {
        // The launcher intent comes from the merged manifest, so this checks that LoginActivity is
        // the launch entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());

        assertEquals(DashboardActivity.class.getName(), login("asha", "asha@123").getComponent().getClassName());
        assertEquals("Asha Verma", pref("EmployeeName"));
        assertEquals("101", pref("EmployeeKey"));
        assertEquals("1", pref("Unitkey"));
        assertEquals("Head Office", pref("UnitName"));
        assertEquals("28.6139", pref("Latitude"));
        // Key names such as MaxtTime are matched exactly as the app stores them.
        assertEquals("23:59:00", pref("MaxtTime"));
        assertEquals("100", pref("Diameter"));

        // Each login overwrites the values stored by the previous one.
        assertEquals(OfficerDashboardActivity.class.getName(), login("ravi", "ravi@123").getComponent().getClassName());
        assertEquals(AdminDashboardActivity.class.getName(), login("meena", "meena@123").getComponent().getClassName());
    }

    @Test
    public void badCredentialsShowTheServersMessage() {
        LoginActivity login = typeAndLogin("asha", "wrong");
        // Waits until the request's progress dialog has been replaced, as the latest dialog, by
        // the failure dialog.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Failed", shadowOf(dialog).getTitle());
        assertEquals("Invalid user name or password", shadowOf(dialog).getMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login stores nothing, so the employee key still reads "".
        assertEquals("", pref("EmployeeKey"));
    }

    @Test
    public void theUserNameIsCheckedBeforeThePassword() {
        typeAndLogin("", "");
        // These toasts appear at once, with no await. With both fields empty only the user-name
        // toast shows, so the user name is checked first.
        assertEquals("Fill User Name", toast());
        typeAndLogin("asha", "");
        assertEquals("Fill Password", toast());
    }

    @Test
    public void anotherRoleStaysOnLogin() {
        LoginActivity login = typeAndLogin("guest", "guest@123");
        // UserType is stored even for this role, so once it reads Guest the reply has been
        // handled, and any navigation would already be queued.
        await(() -> pref("UserType").equals("Guest"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Back goes through the dispatcher, which the screen intercepts to show the exit dialog.
        login.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit the app?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work run before checking that the screen is finishing.
        idle();
        assertTrue(login.isFinishing());
    }
}
