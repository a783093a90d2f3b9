/*
 * Checks the three dashboards after logging in as a user, an officer and an admin: each shows the
 * stored employee, and each tile starts the expected screen. It also checks the profile screen and
 * the logout dialog, which must clear the stored login, show a toast and return to LoginActivity.
 * The admin test then logs in as the officer to show that the unit-attendance tile starts nothing
 * for that role.
 */
package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.aldalia.pcf.attendance.activity.AttendanceActivity;
import com.aldalia.pcf.attendance.activity.AttendanceDetailsActivity;
import com.aldalia.pcf.attendance.activity.DashboardActivity;
import com.aldalia.pcf.attendance.activity.LoginActivity;
import com.aldalia.pcf.attendance.activity.ProfileActivity;
import com.aldalia.pcf.attendance.activity.VisitActivity;
import com.aldalia.pcf.attendance.activity.VisitDetailsActivity;
import com.aldalia.pcf.attendance.activity.admin.AdminAttendanceDetailsActivity;
import com.aldalia.pcf.attendance.activity.admin.AdminDashboardActivity;
import com.aldalia.pcf.attendance.activity.officer.OfficerDashboardActivity;
import com.aldalia.pcf.attendance.activity.officer.OfficerVisitDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends BackendTest {

    @Test
    public void theUserDashboardShowsTheEmployeeAndOpensEachScreen() {
        // The dashboard is built from the intent the login started, as the app would open it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, login("asha", "asha@123")).setup().get();
        // The greeting keeps a space before the line break.
        assertEquals("Welcome \nAsha Verma", text(dashboard, R.id.employeeName));
        assertEquals("Assistant", text(dashboard, R.id.designationName));
        assertEquals("Accounts", text(dashboard, R.id.sectionName));
        assertOpens(dashboard, R.id.linearLayoutAttendance, AttendanceActivity.class);
        assertOpens(dashboard, R.id.linearLayoutAttendanceDetails, AttendanceDetailsActivity.class);
        assertOpens(dashboard, R.id.linearLayoutVisit, VisitActivity.class);
        assertOpens(dashboard, R.id.linearLayoutVisitDetails, VisitDetailsActivity.class);
        assertOpens(dashboard, R.id.imageViewProfile, ProfileActivity.class);

        // The logout tile only opens a confirmation dialog, which logOut then confirms.
        dashboard.findViewById(R.id.linearLayoutLogout).performClick();
        logOut(dashboard);
    }

    @Test
    public void theProfileShowsTheEmployeeClosesAndLogsOut() {
        login("asha", "asha@123");
        ProfileActivity profile = open(ProfileActivity.class);
        assertEquals("Asha Verma", text(profile, R.id.textViewEmployeeName));
        assertEquals("Assistant", text(profile, R.id.textViewDesignationName));
        assertEquals("Accounts", text(profile, R.id.textViewSectionName));
        assertEquals("Head Office", text(profile, R.id.textViewUnitName));
        // The logo closes the profile, so the next step opens a new one to test logout.
        profile.findViewById(R.id.logo).performClick();
        assertTrue(profile.isFinishing());

        profile = open(ProfileActivity.class);
        profile.findViewById(R.id.logout_pcf_attendance).performClick();
        logOut(profile);
    }

    @Test
    public void theOfficerDashboardOpensItsScreens() {
        OfficerDashboardActivity dashboard = Robolectric.buildActivity(OfficerDashboardActivity.class, login("ravi", "ravi@123")).setup().get();
        assertEquals("Welcome \nRavi Kumar", text(dashboard, R.id.employeeName));
        assertOpens(dashboard, R.id.linearLayoutOfficerAttendance, AttendanceActivity.class);
        assertOpens(dashboard, R.id.linearLayoutOfficerAttendanceDetails, AttendanceDetailsActivity.class);
        assertOpens(dashboard, R.id.linearLayoutOfficerVisitDetails, OfficerVisitDetailsActivity.class);
        assertOpens(dashboard, R.id.imageViewProfile, ProfileActivity.class);
    }

    @Test
    public void theAdminDashboardOpensUnitAttendanceForTheSuperAdminOnly() {
        // meena's login leads to the admin dashboard, where the attendance-details tile opens
        // AdminAttendanceDetailsActivity.
        AdminDashboardActivity dashboard = Robolectric.buildActivity(AdminDashboardActivity.class, login("meena", "meena@123")).setup().get();
        assertEquals("Welcome \nMeena Iyer", text(dashboard, R.id.employeeName));
        assertOpens(dashboard, R.id.linearLayoutOfficerAttendance, AttendanceActivity.class);
        assertOpens(dashboard, R.id.linearLayoutOfficerAttendanceDetails, AdminAttendanceDetailsActivity.class);
        assertOpens(dashboard, R.id.linearLayoutOfficerVisitDetails, OfficerVisitDetailsActivity.class);
        assertOpens(dashboard, R.id.imageViewProfile, ProfileActivity.class);

        // Logging in as ravi overwrites the stored login, so the freshly opened admin dashboard
        // now reads an officer's role, and its tile must start nothing.
        login("ravi", "ravi@123");
        dashboard = open(AdminDashboardActivity.class);
        dashboard.findViewById(R.id.linearLayoutOfficerAttendanceDetails).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    private static void assertOpens(Activity from, int tile, Class<? extends Activity> screen) {
        from.findViewById(tile).performClick();
        // getNextStartedActivity consumes the intent, so each call sees only the screen its own
        // tile started. A tile that starts nothing fails here with a NullPointerException.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Confirms the logout dialog: the stored login is cleared and login opens. */
    private static void logOut(Activity from) {
        // The latest dialog is the logout confirmation, and tapping its textViewLogout confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewLogout).performClick();
        assertEquals("Logged Out Successfully", toast());
        // "" is what PrefUtils returns for a removed key, so these checks show that the keys were
        // cleared.
        assertEquals("", pref("EmployeeKey"));
        assertEquals("", pref("UserType"));
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // The screen that logged out must finish as well.
        assertTrue(from.isFinishing());
    }
}
