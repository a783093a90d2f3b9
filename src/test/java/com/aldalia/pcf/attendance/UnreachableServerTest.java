/*
 * Points the app at a closed port before each test, so every call fails to connect, then checks
 * how the login and the attendance report show that failure.
 */
package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.aldalia.pcf.attendance.activity.AttendanceDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class UnreachableServerTest extends BackendTest {

    @Before
    public void unreachable() throws IOException {
        pointAtAClosedPort();
    }

    @Test
    public void loginToastsTheFailure() {
        typeAndLogin("asha", "asha@123");
        await(() -> toast() != null);
        assertTrue(toast(), toast().startsWith("fail java.net.ConnectException"));
    }

    @Test
    public void theReportClosesItsProgressDialogAndSaysSo() {
        // Opened without a login; the progress dialog must still close and the screen fall back to
        // its empty-state layout with the generic error.
        AttendanceDetailsActivity report = open(AttendanceDetailsActivity.class);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals("Oops! Something went wrong. Please try after sometime.", toast());
        assertTrue(shown(report, R.id.linearLayoutNoRecordFound));
        assertFalse(shown(report, R.id.linearLayoutRecordFound));
    }
}
