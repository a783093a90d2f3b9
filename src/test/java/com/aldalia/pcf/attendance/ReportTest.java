/*
 * Drives the attendance report screens against a backend that gets, before each test, a check-in
 * for today by employee 101 and an approved visit, then reads what the lists, badges, layouts and
 * toasts show. The own report opens on the month so far and fetches again when its dates change
 * and its button is tapped. The admin report needs a unit, then an employee, before it fetches.
 * The tests know a fetch has finished when the list holds a new adapter object. Failures are
 * forced by pointing APIUrl.BASE_URL at a server that answers an empty array or at a closed port.
 */
package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.pcf.attendance.activity.AttendanceDetailsActivity;
import com.aldalia.pcf.attendance.activity.admin.AdminAttendanceDetailsActivity;
import com.aldalia.pcf.attendance.apis.APIUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportTest extends BackendTest {

    /**
     * The day as the date fields and rows display it; putting 01 in place of its first two
     * characters gives the first of the month, so 17-xx-yyyy becomes 01-xx-yyyy.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    /** The server holds Asha's check-in today and her visit of 8 October 2026, approved. */
    @Before
    public void checkInAndVisit() throws IOException {
        // Each value goes as a multipart text part, the date in ISO yyyy-MM-dd form; 09:30 is what
        // today's row must show as its check-in, and since nothing posts again it shows no
        // check-out.
        api().postAttendanceData(part("1"), part("101"), part(LocalDate.now().toString()), part("09:30"),
                part("28.6139"), part("77.209")).execute();
        // The visit is approved on the next line, so its day, the last of the week read below,
        // shows On Visit and not Absent.
        api().postVisitdetail("101", "1", "2026-10-08", "Audit", "201", "Stock audit").execute();
        api().postOfficerApproval("201", "2026-10-08", "Audit", "201", "Approved", "Seen", 1).execute();
    }

    @Test
    public void theOwnReportShowsADayARowWithItsBadge() {
        login("asha", "asha@123");
        AttendanceDetailsActivity report = open(AttendanceDetailsActivity.class);
        RecyclerView list = report.findViewById(R.id.recycler_view_get_attendance_info);
        // Rows load asynchronously after the screen opens, so nothing is read until the list has
        // its first adapter.
        await(() -> list.getAdapter() != null);
        assertEquals("01" + TODAY.substring(2), text(report, R.id.editTextFromDate));
        List<View> month = rows(list);
        // Rows run in date order from the first of the month, so the last one is today's, the day
        // the set-up checked in.
        View today = month.get(month.size() - 1);
        assertEquals(TODAY, text(today, R.id.textViewAttendaceDateTime));
        assertEquals("Present", text(today, R.id.textViewMineTagAttendanceStatus));
        assertEquals("09:30", text(today, R.id.textViewCheckInTime));
        assertEquals("N/A", text(today, R.id.textViewCheckOutTime));

        // Kept so the wait below can tell the week's fresh adapter from the month's.
        RecyclerView.Adapter<?> first = list.getAdapter();
        pickDate(report.findViewById(R.id.editTextFromDate), 2026, 10, 2);
        pickDate(report.findViewById(R.id.editTextToDate), 2026, 10, 8);
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        await(() -> list.getAdapter() != first);
        List<View> week = rows(list);
        // The second to the eighth, both included, give seven rows, one per day.
        assertEquals(List.of("Holiday", "Absent", "Absent", "Casual Leave", "Earned Leave", "Medical Leave", "On Visit"),
                texts(week, R.id.textViewMineTagAttendanceStatus));
        assertEquals("Gandhi Jayanti", text(week.get(0), R.id.textViewAttendaceHoliDayName));
        assertEquals("N/A", text(week.get(1), R.id.textViewAttendaceHoliDayName));

        // A start after the end gives no rows, so the empty-state layout replaces the list.
        pickDate(report.findViewById(R.id.editTextFromDate), 2026, 10, 8);
        pickDate(report.findViewById(R.id.editTextToDate), 2026, 10, 2);
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        await(() -> shown(report, R.id.linearLayoutNoRecordFound));
        assertFalse(shown(report, R.id.linearLayoutRecordFound));
    }

    /**
     * Under an Arabic locale the default start date must still be written in Latin digits, and the
     * month so far must still come back.
     */
    @Test
    @Config(qualifiers = "ar")
    public void theMonthIsAskedForInLatinDigitsWhateverTheLanguage() {
        login("asha", "asha@123");
        AttendanceDetailsActivity report = open(AttendanceDetailsActivity.class);
        RecyclerView list = report.findViewById(R.id.recycler_view_get_attendance_info);
        await(() -> list.getAdapter() != null);
        assertEquals("01" + TODAY.substring(2), text(report, R.id.editTextFromDate));
        // One row per day from the first to today, so on the 17th this is 17.
        assertEquals(LocalDate.now().getDayOfMonth(), rows(list).size());
    }

    /**
     * A body that is only an empty JSON array must still close the progress dialog and end in the
     * generic error.
     */
    @Test
    public void anEmptyAnswerEndsInTheErrorToast() throws IOException {
        login("asha", "asha@123");
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // The declared length, 2, is the byte count of the body written next.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("[]".getBytes(StandardCharsets.UTF_8));
            }
        });
        empty.start();
        try {
            APIUrl.BASE_URL = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
            open(AttendanceDetailsActivity.class);
            // Taken right after opening, so this is the report's progress dialog.
            Dialog progress = ShadowDialog.getLatestDialog();
            await(() -> !progress.isShowing());
            assertEquals("Oops! Something went wrong. Please try after sometime.", toast());
        } finally {
            empty.stop(0);
        }
    }

    /**
     * With both fields cleared, the From date is checked first; the To date prompt comes only once
     * From is set.
     */
    @Test
    public void bothDatesAreAskedForFromFirst() {
        login("asha", "asha@123");
        AttendanceDetailsActivity report = open(AttendanceDetailsActivity.class);
        ((EditText) report.findViewById(R.id.editTextFromDate)).setText("");
        ((EditText) report.findViewById(R.id.editTextToDate)).setText("");
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        assertEquals("Select From Date", toast());
        pickDate(report.findViewById(R.id.editTextFromDate), 2026, 10, 2);
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        assertEquals("Select To Date", toast());
    }

    @Test
    public void theAdminPicksAUnitThenAnEmployeeAndReadsTheirRows() {
        login("meena", "meena@123");
        AdminAttendanceDetailsActivity report = open(AdminAttendanceDetailsActivity.class);
        Spinner units = report.findViewById(R.id.spinner_select_unit);
        await(() -> units.getAdapter() != null);
        // Index 0 of each spinner is a prompt, so selecting 1 picks the first real entry.
        assertEquals(List.of("Select Unit", "Head Office", "Regional Office"), items(units));
        units.setSelection(1);
        Spinner employees = report.findViewById(R.id.spinner_select_employee);
        await(() -> employees.getAdapter() != null);
        assertEquals(List.of("Select Employee", "Asha Verma", "Ravi Kumar", "Meena Iyer"), items(employees));
        employees.setSelection(1);
        // Picking that entry must set the screen's static employee key to 101, the key the set-up
        // checked in under.
        await(() -> AdminAttendanceDetailsActivity.employeeNameID == 101);

        // To defaults to today, so the fetch covers the set-up's check-in.
        assertEquals(TODAY, text(report, R.id.editTextToDate));
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        RecyclerView list = report.findViewById(R.id.recycler_view_get_attendance_info);
        await(() -> list.getAdapter() != null);
        List<View> rows = rows(list);
        assertEquals(List.of("Asha Verma"), texts(rows, R.id.textViewEmployeeName));
        assertEquals(List.of("Present"), texts(rows, R.id.textViewMineTagAttendanceStatus));
        assertTrue(shown(report, R.id.linearLayoutRecordFound));

        // A row that showed the holiday, recycled for a leave of a kind the app does not list.
        RecyclerView.Adapter<?> first = list.getAdapter();
        pickDate(report.findViewById(R.id.editTextFromDate), 2026, 10, 2);
        // Eight days, so position 7 is the last row, the one with the unlisted leave kind.
        pickDate(report.findViewById(R.id.editTextToDate), 2026, 10, 9);
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        await(() -> list.getAdapter() != first);
        View row = recycled(list, 0, 7);
        TextView badge = row.findViewById(R.id.textViewMineTagAttendanceStatus);
        // An unlisted kind gets a plain L badge, black text on a white card, so the holiday
        // colours left on the reused view must not survive the rebind.
        assertEquals("L", badge.getText().toString());
        assertEquals(Color.BLACK, badge.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) row.findViewById(R.id.linearLayoutCard).getBackground()).getColor());
    }

    /**
     * A new unit must replace the employee choices and clear the earlier pick, and a failed fetch
     * must empty the list.
     */
    @Test
    public void anotherUnitDropsTheLastOnesEmployeeAndAFailureEmptiesTheList() throws IOException {
        login("meena", "meena@123");
        AdminAttendanceDetailsActivity report = open(AdminAttendanceDetailsActivity.class);
        Spinner units = report.findViewById(R.id.spinner_select_unit);
        Spinner employees = report.findViewById(R.id.spinner_select_employee);
        RecyclerView list = report.findViewById(R.id.recycler_view_get_attendance_info);
        await(() -> units.getAdapter() != null);
        units.setSelection(1);
        await(() -> employees.getAdapter() != null);
        employees.setSelection(1);
        await(() -> AdminAttendanceDetailsActivity.employeeNameID == 101);

        Object headOffice = employees.getAdapter();
        units.setSelection(2);
        await(() -> employees.getAdapter() != headOffice);
        assertEquals(List.of("Select Employee", "Karan Shah", "Guest"), items(employees));
        // With no employee picked in the new unit, the fetch returns rows for each of its
        // employees.
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        await(() -> list.getAdapter() != null);
        assertEquals(List.of("Karan Shah", "Guest"), texts(rows(list), R.id.textViewEmployeeName));

        // From here every call fails to connect.
        pointAtAClosedPort();
        report.findViewById(R.id.buttonGetAttendanceInfo).performClick();
        await(() -> "Oops! Something went wrong. Please try after sometime.".equals(toast()));
        assertTrue(shown(report, R.id.linearLayoutNoRecordFound));
        assertFalse(shown(report, R.id.linearLayoutRecordFound));
    }

    /**
     * Reads each entry's text, the prompt at index 0 included.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
}
