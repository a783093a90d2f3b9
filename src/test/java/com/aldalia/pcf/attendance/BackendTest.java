/*
 * Base class for the screen tests. Before each test it creates a fresh photos directory, starts
 * StubServer on a free port with it, writes that port into the static APIUrl.BASE_URL and grants
 * the listed permissions; after each test it stops the server. The helpers drive screens through
 * Robolectric: typeAndLogin and login fill the login form, open and next build activities, and
 * await runs the main looper while network replies arrive. placeDevice feeds both the location
 * shadow and DeviceGeocoder through the static address they share.
 */
package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.pcf.attendance.activity.LoginActivity;
import com.aldalia.pcf.attendance.apis.APIUrl;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started on a free port with the
 * test data file, with the permissions that LoginActivity asks for already granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackendTest.DeviceGeocoder.class)
public abstract class BackendTest {

    /** The host's Geocoder: it knows the one address of the place where placeDevice put the device. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Shared by placeDevice and every lookup; while it is null, each lookup returns an empty
         * list.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates must equal the placed ones exactly as doubles. After placeDevice
            // with 28.6139, 77.2090, those values yield the one address and any others yield none.
            // maxResults is not consulted, since at most one address exists.
            return address != null && address.getLatitude() == latitude && address.getLongitude() == longitude
                    ? List.of(address) : List.of();
        }
    }

    protected StubServer server;
    protected Path photos;

    @Before
    public void startServer() throws IOException {
        // A new directory for each test, so photo files from one test never satisfy another test's
        // size checks.
        photos = Files.createTempDirectory("photos");
        // The path is relative to the working directory, so the tests must run from the module
        // folder that holds src/test/resources.
        server = new StubServer(Paths.get("src/test/resources/stub-data.json"), photos);
        // start(0) returns the port actually bound. The trailing slash is required, because
        // Retrofit rejects a base URL whose path does not end in /.
        APIUrl.BASE_URL = "http://127.0.0.1:" + server.start(0) + "/";
        // Granted up front, so the screens find these permissions held and no request prompt needs
        // answering.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at a port where nothing listens. */
    protected static void pointAtAClosedPort() throws IOException {
        // Port 0 binds a free ephemeral port. Closing the socket at the end of the try leaves
        // nothing listening there, so a connection is refused with a ConnectException.
        try (ServerSocket socket = new ServerSocket(0)) {
            APIUrl.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the main looper until the condition holds: the server's answers arrive from other threads. */
    protected static void await(BooleanSupplier condition) {
        // Up to 400 rounds. Each round advances the paused looper clock by 20 ms and runs due
        // tasks, then sleeps 10 ms of real time so the HTTP threads can progress. That allows at
        // least 4 seconds of wall time and 8 seconds of looper time before the timeout.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    protected static void idle() {
        // Runs only the tasks already due, without moving the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the credentials into LoginActivity and taps Login. */
    protected static LoginActivity typeAndLogin(String user, String password) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.pcf_attendance_user_id)).setText(user);
        ((EditText) login.findViewById(R.id.pcf_attendance_user_password)).setText(password);
        login.findViewById(R.id.login_pcf_attendance).performClick();
        return login;
    }

    /** Logs in and returns the dashboard intent that the login starts. */
    protected static Intent login(String user, String password) {
        LoginActivity login = typeAndLogin(user, password);
        // peek leaves the intent queued, and the following get consumes it, so a later look at
        // this activity's started intents will not see it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Checks that the activity started the given screen and opens it as the app would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the queued intent, so two calls need two started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Passing the started intent carries its extras to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // Built with no intent, so the screen sees no extras.
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String pref(String key) {
        return PrefUtils.getFromPrefs(RuntimeEnvironment.getApplication(), key);
    }

    protected static PCFApiService api() {
        return ApiClient.getClient(RuntimeEnvironment.getApplication()).create(PCFApiService.class);
    }

    /** Puts the device at the given place, as its location providers and the Geocoder report it. */
    protected static void placeDevice(double latitude, double longitude, String addressLine) {
        // The Geocoder side: an English address with one address line, found only at these exact
        // coordinates.
        DeviceGeocoder.address = new Address(Locale.ENGLISH);
        DeviceGeocoder.address.setLatitude(latitude);
        DeviceGeocoder.address.setLongitude(longitude);
        DeviceGeocoder.address.setAddressLine(0, addressLine);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, so the location is recent when the screen reads it.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Hands the location to the shadowed LocationManager as a GPS fix.
        shadowOf(manager).simulateLocation(location);
    }

    /** Taps a date field and picks the date in the picker that opens (month 1 to 12). */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month is lowered by one; for example, pickDate with
        // month 3 sets index 2, which is March.
        picker.updateDate(year, month - 1, day);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the confirm click run before the caller reads the field.
        idle();
    }

    /** Lays the list out and returns the rows it shows. */
    protected static List<View> rows(RecyclerView list) {
        // Measures to exactly 1080 by 50000 pixels, a height large enough for a short list to lay
        // out all its rows; rows beyond 50000 pixels would not be laid out or returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        List<View> rows = new ArrayList<>();
        // Only attached children count, so this returns the laid-out rows, not the adapter's item
        // count.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Binds the rows one after another to one holder, as the list does when it recycles a row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View recycled(RecyclerView list, int... positions) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A single holder of view type 0, reused for every position below.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        for (int position : positions) {
            // Each bind overwrites the previous one on the same views. The returned view therefore
            // shows the last position, plus anything an earlier bind set that the later one did
            // not reset.
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    protected static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(text(row, id));
        }
        return texts;
    }

    protected static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both return false. A missing id throws, since
        // findViewById then gives null.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
