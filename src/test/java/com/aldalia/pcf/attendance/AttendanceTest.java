/*
 * Drives the attendance screen end to end against StubServer. A user places the device, logs in,
 * opens AttendanceActivity and answers its camera request with a generated JPEG. The check-in is
 * submitted first to a dead port to see the failure path, then to the server, and check-out
 * follows the same way. A second test uses a user outside the time window and checks the warning
 * dialog and the disabled panel. Replies come back on other threads, so each step waits through
 * await.
 */
package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.provider.MediaStore;

import com.aldalia.pcf.attendance.activity.AttendanceActivity;
import com.aldalia.pcf.attendance.activity.DashboardActivity;
import com.aldalia.pcf.attendance.apis.APIUrl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javax.imageio.ImageIO;

public class AttendanceTest extends BackendTest {

    /** The app compares hour and minute with both ends excluded, so no window holds 23:59. */
    @Before
    public void notInTheDaysLastMinute() throws InterruptedException {
        // If the test starts after 23:58:50, it sleeps one second at a time until midnight wraps
        // the clock to 00:00, which is not after 23:58:50. If it starts earlier, it has at least
        // ten seconds before 23:59. Example: starting at 23:58:58, it sleeps about 62 times.
        while (LocalTime.now().isAfter(LocalTime.of(23, 58, 50))) {
            Thread.sleep(1000);
        }
    }

    @Test
    public void aUserChecksInWithAPhotoAndThenChecksOut() throws IOException {
        placeDevice(28.6139, 77.2090, "Janpath, New Delhi");
        login("asha", "asha@123");

        AttendanceActivity checkIn = open(AttendanceActivity.class);
        await(() -> shown(checkIn, R.id.linearLayoutCheckIn));
        assertEquals("Check-In", text(checkIn, R.id.textViewAttendanceLabel));
        assertFalse(shown(checkIn, R.id.linearLayoutCheckOut));
        assertTrue(checkIn.findViewById(R.id.linearLayoutCheckIn).isEnabled());
        assertEquals("Janpath, New Delhi", text(checkIn, R.id.textViewLocationCheckIn));
        takePhoto(checkIn, R.id.linearLayoutCheckIn);
        assertTrue(shown(checkIn, R.id.imageViewCheckIn));

        String server = APIUrl.BASE_URL;
        pointAtAClosedPort();
        checkIn.findViewById(R.id.login_pcf_attendance_checkin).performClick();
        // Taken right after the click, so this is the dialog shown while the request is in flight;
        // it must close once the error toast appears.
        Dialog sending = ShadowDialog.getLatestDialog();
        await(() -> toast().startsWith("java.net.ConnectException"));
        assertFalse(sending.isShowing());
        // Restoring the URL lets the second tap below reach StubServer; the same photo is sent
        // again without being retaken.
        APIUrl.BASE_URL = server;

        checkIn.findViewById(R.id.login_pcf_attendance_checkin).performClick();
        await(() -> toast().startsWith("Check-In marked at "));
        next(checkIn, DashboardActivity.class);
        // 101 is the EmployeeKey that login stored for asha. The uploaded photo is therefore
        // expected in the photos directory as 101_, then today's ISO date, then _in.jpg, and it
        // must not be empty.
        assertTrue(Files.size(photos.resolve("101_" + LocalDate.now() + "_in.jpg")) > 0);
        // The time text after the fixed toast prefix becomes the expected check-in time on the
        // check-out screen.
        String time = toast().substring("Check-In marked at ".length());

        AttendanceActivity checkOut = open(AttendanceActivity.class);
        await(() -> shown(checkOut, R.id.linearLayoutCheckOut));
        assertEquals("Check-Out", text(checkOut, R.id.textViewAttendanceLabel));
        assertFalse(shown(checkOut, R.id.linearLayoutCheckIn));
        // Formats the toast's time in 12-hour English form; for example, 14:05:30 becomes 02:05
        // PM. LocalTime.parse needs the toast to carry HH:mm or HH:mm:ss.
        assertEquals("Check-In Time: " + LocalTime.parse(time).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)),
                text(checkOut, R.id.textViewAttendanceCheckInTime));
        takePhoto(checkOut, R.id.linearLayoutCheckOut);
        assertTrue(shown(checkOut, R.id.imageViewCheckOut));
        checkOut.findViewById(R.id.login_pcf_attendance_checkout).performClick();
        await(() -> toast().startsWith("Check-Out marked at "));
        next(checkOut, DashboardActivity.class);
        assertTrue(Files.size(photos.resolve("101_" + LocalDate.now() + "_out.jpg")) > 0);
    }

    @Test
    public void outsideTheTimeWindowTheDialogShowsAndThePanelIsDisabled() {
        placeDevice(19.0760, 72.8777, "Nariman Point, Mumbai");
        login("karan", "karan@123");
        AttendanceActivity screen = open(AttendanceActivity.class);
        // The login's progress dialog is an AlertDialog too: wait for the screen's own.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You can mark your attendance from 00:00 AM to 00:00 PM", shadowOf(dialog).getMessage());
        assertTrue(shown(screen, R.id.linearLayoutCheckIn));
        // Outside the window the panel is still shown, only disabled.
        assertFalse(screen.findViewById(R.id.linearLayoutCheckIn).isEnabled());
    }

    /** Taps the panel and answers the camera intent with a picture written to the file it names. */
    private static void takePhoto(Activity screen, int panel) throws IOException {
        screen.findViewById(panel).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT names the file the app wants the photo in, so the picture is written there
        // instead of being returned in the result data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            // An 800 by 600 all-black RGB image, JPEG-encoded by ImageIO, gives the app a real
            // file of nonzero size to upload.
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result carries no data intent, as from a camera that wrote to EXTRA_OUTPUT, so the
        // screen must read the photo from that file.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
