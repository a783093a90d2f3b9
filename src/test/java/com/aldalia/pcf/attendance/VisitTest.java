/*
 * Records a visit through the form and decides visits as an officer, checking the order of the
 * form's checks, that a failed request closes its dialog and toasts the exception, and that the
 * employee's and the officer's lists show each visit's status. A failure is forced by pointing
 * APIUrl.BASE_URL at a closed port; the saved URL is then put back, so the same test goes on
 * against the working server.
 */
package com.aldalia.pcf.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.pcf.attendance.activity.VisitActivity;
import com.aldalia.pcf.attendance.activity.VisitDetailsActivity;
import com.aldalia.pcf.attendance.activity.officer.OfficerVisitDetailsActivity;
import com.aldalia.pcf.attendance.apis.APIUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class VisitTest extends BackendTest {

    /**
     * Used for the date picker and, formatted dd-MM-yyyy, for the rows' visit and verify dates.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void aUserRecordsAVisitAfterTheFormsChecksAndSeesItPending() throws IOException {
        // The device position and its address, which the form must show as the location.
        placeDevice(28.6139, 77.2090, "Janpath, New Delhi");
        login("asha", "asha@123");
        VisitActivity form = open(VisitActivity.class);
        Spinner officers = form.findViewById(R.id.spinner_select_officer);
        // Two entries: the prompt and the single officer the form offers.
        await(() -> officers.getAdapter() != null && officers.getAdapter().getCount() == 2);
        assertEquals("Ravi Kumar", officers.getAdapter().getItem(1));
        assertEquals("Asha Verma", text(form, R.id.textViewVisitEmployeeName));
        assertEquals("Assistant", text(form, R.id.textViewVisitEmployeeDesignation));
        assertEquals("Janpath, New Delhi", text(form, R.id.textViewLocation));

        View save = form.findViewById(R.id.buttonSaveVisit);
        // Each tap stops at the first empty field, in the order officer, date, purpose,
        // description.
        save.performClick();
        assertEquals("Select Officer", toast());
        officers.setSelection(1);
        // The spinner choice may not reach the form at once, so the tap is repeated until it gets
        // past the officer check.
        await(() -> {
            save.performClick();
            return "Fill Visit Date".equals(toast());
        });
        pickDate(form.findViewById(R.id.textInputVisitDate), TODAY.getYear(), TODAY.getMonthValue(), TODAY.getDayOfMonth());
        save.performClick();
        assertEquals("Fill Purpose Of Visit", toast());
        ((EditText) form.findViewById(R.id.textInputPurposeOfVisit)).setText("Audit");
        save.performClick();
        assertEquals("Fill Visit Description", toast());
        ((EditText) form.findViewById(R.id.textInputVisitDescription)).setText("Stock audit");

        // Saved so the working server can be put back after the forced failure.
        String server = APIUrl.BASE_URL;
        pointAtAClosedPort();
        save.performClick();
        // The dialog shown by the tap must close once the connection fails.
        Dialog saving = ShadowDialog.getLatestDialog();
        await(() -> toast().startsWith("fail java.net.ConnectException"));
        assertFalse(saving.isShowing());
        APIUrl.BASE_URL = server;

        save.performClick();
        await(() -> "Visit saved successfully".equals(toast()));

        // A successful save leads on to the employee's visit list.
        VisitDetailsActivity visits = next(form, VisitDetailsActivity.class);
        List<View> rows = awaitRows(visits);
        assertEquals(1, rows.size());
        assertEquals("Pending", text(rows.get(0), R.id.textViewVisitStatus));
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(rows.get(0), R.id.textViewVisitDate));
        assertEquals("Audit", text(rows.get(0), R.id.textViewVisitPurpose));
        assertEquals("Stock audit", text(rows.get(0), R.id.textViewVisitDescription));
    }

    @Test
    public void anOfficerApprovesOneVisitAndRejectsAnotherAfterARemark() throws IOException {
        // Posted straight to the server, so the officer who logs in below finds three pending
        // rows.
        api().postVisitdetail("101", "1", TODAY.toString(), "Audit", "201", "Stock audit").execute();
        api().postVisitdetail("101", "1", TODAY.toString(), "Survey", "201", "Site survey").execute();
        api().postVisitdetail("101", "1", TODAY.toString(), "Training", "201", "Stock training").execute();
        login("ravi", "ravi@123");
        OfficerVisitDetailsActivity visits = open(OfficerVisitDetailsActivity.class);
        List<View> rows = awaitRows(visits);
        assertEquals(List.of("Pending", "Pending", "Pending"), texts(rows, R.id.textViewVisitStatus));

        String server = APIUrl.BASE_URL;
        pointAtAClosedPort();
        decide(rows.get(0), R.id.btn_officer_approve);
        Dialog sending = ShadowDialog.getLatestDialog();
        await(() -> toast().startsWith("fail java.net.ConnectException"));
        assertFalse(sending.isShowing());
        APIUrl.BASE_URL = server;

        decide(rows.get(0), R.id.btn_officer_approve);
        await(() -> "Visit Approved".equals(toast()));
        // After each decision the list screen is started again, so rows are read from the new
        // screen.
        visits = next(visits, OfficerVisitDetailsActivity.class);
        // In the reopened list row 0 is now approved and row 1 is the second visit, still pending.
        decide(awaitRows(visits).get(1), R.id.btn_officer_reject);
        await(() -> "Visit Rejected".equals(toast()));
        visits = next(visits, OfficerVisitDetailsActivity.class);
        assertEquals(List.of("Approved", "Rejected", "Pending"), texts(awaitRows(visits), R.id.textViewVisitStatus));

        // The employee sees the same statuses in the same order, and the approved row gives today
        // as its verify date.
        login("asha", "asha@123");
        VisitDetailsActivity own = open(VisitDetailsActivity.class);
        rows = awaitRows(own);
        assertEquals(List.of("Approved", "Rejected", "Pending"), texts(rows, R.id.textViewVisitStatus));
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(rows.get(0), R.id.textViewVisitVerifyDate));
        // A row that showed an approved visit, recycled for a pending one, drops the white text.
        TextView badge = recycled(own.findViewById(R.id.recycler_view_get_visit_info), 0, 2).findViewById(R.id.textViewVisitStatus);
        assertEquals("Pending", badge.getText().toString());
        assertEquals(Color.BLACK, badge.getCurrentTextColor());
    }

    /** Taps the row, asks for a remark, then confirms the decision. */
    private static void decide(View row, int button) {
        // Tapping a row opens the remark dialog, whose buttons are found in its window's view
        // tree.
        row.performClick();
        View remarkDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        remarkDialog.findViewById(button).performClick();
        // A decision without a remark is refused before any confirmation.
        assertEquals("Fill Remark", toast());
        ((EditText) remarkDialog.findViewById(R.id.textInputOfficerApproval)).setText("Seen the report");
        remarkDialog.findViewById(button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to take action?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming sends the decision; the caller then waits for its toast.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Both visit list screens use the same list id, so one helper serves the employee's and the
     * officer's.
     */
    private static List<View> awaitRows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_get_visit_info);
        await(() -> list.getAdapter() != null);
        return rows(list);
    }
}
