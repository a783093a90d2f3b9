package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.aldalia.pcf.attendance.activity.AttendanceDetailsActivity;
import com.aldalia.pcf.attendance.apis.APIUrl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

public class UnreachableServerTest extends BackendTest {

    /** Points the app at a port where nothing listens. */
    @Before
    public void pointAtAClosedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            APIUrl.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void loginToastsTheFailure() {
        typeAndLogin("asha", "asha@123");
        await(() -> toast() != null);
        assertTrue(toast(), toast().startsWith("fail java.net.ConnectException"));
    }

    @Test
    public void theReportClosesItsProgressDialogSilently() {
        AttendanceDetailsActivity report = open(AttendanceDetailsActivity.class);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(shown(report, R.id.linearLayoutRecordFound));
    }
}
