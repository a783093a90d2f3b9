/*
 * Shows the signed-in employee's visit records from the server for a chosen date range, and loads
 * today's records as soon as the screen opens. onCreate binds the views through findViewById,
 * which also starts that first request, and then callListener wires the close logo, the two date
 * pickers and the fetch button. The pickers write dates as day-month-year, and the button reverses
 * them to year-month-day before calling getVisitInformation. That method shows a progress dialog
 * held in a shared field, runs the Retrofit call asynchronously and, in the callback, switches
 * between the no-record and record layouts.
 */
package com.aldalia.pcf.attendance.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.adapters.GetVisitInfoAdapter;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.models.ViewVisitDetailsResponse;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitDetailsActivity extends AppCompatActivity {
    ImageView logo;
    LinearLayout linearLayoutNoRecordFound, linearLayoutRecordFound;
    GetVisitInfoAdapter getVisitInfoAdapter;
    RecyclerView recycler_view_get_visit_info;
    TextView toolbar_title;
    ProgressDialog progressDialogForGetVisitInformation;
    PCFApiService apiService;
    EditText editTextFromDate, editTextToDate;
    Button buttonGetVisitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_visit_details);
        // Pads the root view by the system bar insets, since edge-to-edge drawing would otherwise
        // put content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.visit_details), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Views must be bound before callListener runs, because the listeners read these fields;
        // binding also starts the first request for today.
        findViewById();
        callListener();
    }

    private void callListener() {
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editTextFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(VisitDetailsActivity.this, R.style.DatePicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1, and nothing is
                                // zero-padded, so the fifth day with monthOfYear 2 is written as
                                // 5-3- followed by the year.
                                editTextFromDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, year, month, day);
                datePickerDialog.show();
                // The dialog's buttons are only created once the dialog is shown, so the colors
                // are set after show().
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        editTextToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(VisitDetailsActivity.this, R.style.DatePicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same day-month-year format as the from date, so the button
                                // handler can split both fields the same way.
                                editTextToDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, year, month, day);
                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        buttonGetVisitInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The from date is checked before the to date, so when both are empty only the
                // from-date message appears.
                String FromDate = editTextFromDate.getText().toString().trim();
                String ToDate = editTextToDate.getText().toString().trim();
                if (FromDate != null && FromDate.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Select From Date", Toast.LENGTH_LONG).show();
                } else if (ToDate != null && ToDate.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Select To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Index 0 is the day and index 2 the year, because the pickers write
                    // day-month-year; joining them in reverse order gives year-month-day.
                    String[] fromDate = FromDate.split("-");
                    String[] toDate = ToDate.split("-");
                    getVisitInformation(VisitDetailsActivity.this, fromDate[2] + "-"
                            + fromDate[1] + "-" + fromDate[0], toDate[2] + "-"
                            + toDate[1] + "-" + toDate[0]);
                }
            }
        });
    }

    /**
     * Each call makes a new non-cancelable progress dialog and stores it in the field, and every
     * callback branch reads the dialog back from that field.
     */
    public void getVisitInformation(VisitDetailsActivity context, String fromDate, String toDate) {
        progressDialogForGetVisitInformation = new ProgressDialog(context);
        progressDialogForGetVisitInformation.setMessage("Please wait");
        progressDialogForGetVisitInformation.setIndeterminateDrawable(context.getResources()
                .getDrawable(R.drawable.progress_design));
        progressDialogForGetVisitInformation.setCancelable(false);
        progressDialogForGetVisitInformation.show();
        // The employee key is read from shared preferences and sent with the date range, so
        // results belong to the stored employee.
        String employeeKey = PrefUtils.getFromPrefs(this, "EmployeeKey");
        apiService = ApiClient.getClient(context).create(PCFApiService.class);
        // enqueue runs the request off the main thread and delivers onResponse or onFailure back
        // on the main thread, so the callbacks can touch views directly.
        Call<List<ViewVisitDetailsResponse>> visitDetailsCall = apiService.getVisitDetailsRecord(employeeKey, fromDate, toDate);
        visitDetailsCall.enqueue(new Callback<List<ViewVisitDetailsResponse>>() {
            @Override
            public void onResponse(Call<List<ViewVisitDetailsResponse>> call, Response<List<ViewVisitDetailsResponse>> response) {
                // Retrofit gives a null body for non-2xx responses, and those end in the error
                // toast, as does an empty list.
                if (response.body() != null && !response.body().isEmpty()) {
                    List<ViewVisitDetailsResponse> visitDetailsResponses = response.body();
                    if (visitDetailsResponses != null) {
                        // Only the first element of the list is read, and its status code and
                        // status text together pick one of three outcomes: 200 with success, 203
                        // with Not View, or anything else.
                        if (visitDetailsResponses.get(0).getStatuscode() != null
                                && visitDetailsResponses.get(0).getStatuscode().equalsIgnoreCase("200")
                                && visitDetailsResponses.get(0).getStatus() != null &&
                                visitDetailsResponses.get(0).getStatus().equalsIgnoreCase("success")) {
                            // An empty approval list counts as no records; the dialog is closed
                            // here because no adapter takes it over.
                            if (visitDetailsResponses.get(0).getViewapprovellist() != null && visitDetailsResponses.get(0).getViewapprovellist().size() == 0) {
                                linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                                linearLayoutRecordFound.setVisibility(View.GONE);
                                if (progressDialogForGetVisitInformation != null) {
                                    progressDialogForGetVisitInformation.dismiss();
                                }
                            } else {
                                linearLayoutNoRecordFound.setVisibility(View.GONE);
                                linearLayoutRecordFound.setVisibility(View.VISIBLE);
                                // On this path the dialog is handed to the adapter and is not
                                // dismissed here.
                                getVisitInfoAdapter = new GetVisitInfoAdapter(VisitDetailsActivity.this,
                                        visitDetailsResponses.get(0).getViewapprovellist(), progressDialogForGetVisitInformation);
                                // A fresh layout manager and adapter are set on every successful
                                // fetch, replacing the earlier range's rows.
                                recycler_view_get_visit_info.setLayoutManager(new LinearLayoutManager(VisitDetailsActivity.this));
                                recycler_view_get_visit_info.setAdapter(getVisitInfoAdapter);
                            }
                        } else if (visitDetailsResponses.get(0).getStatuscode() != null
                                && visitDetailsResponses.get(0).getStatuscode().equalsIgnoreCase("203")
                                && visitDetailsResponses.get(0).getStatus() != null &&
                                visitDetailsResponses.get(0).getStatus().equalsIgnoreCase("Not View")) {
                            // Status 203 with Not View is treated like an empty result and shows
                            // the no-record view.
                            linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                            linearLayoutRecordFound.setVisibility(View.GONE);
                            if (progressDialogForGetVisitInformation != null) {
                                progressDialogForGetVisitInformation.dismiss();
                            }
                        } else {
                            // Any other status only closes the dialog, leaving whichever layout
                            // was shown before and giving the user no message.
                            if (progressDialogForGetVisitInformation != null) {
                                progressDialogForGetVisitInformation.dismiss();
                            }
                        }
                    }
                } else {
                    if (progressDialogForGetVisitInformation != null) {
                        progressDialogForGetVisitInformation.dismiss();
                    }
                    Toast.makeText(context, "Oops! Something went wrong. " +
                            "Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ViewVisitDetailsResponse>> call, Throwable t) {
                // A network failure closes the dialog, says so and shows the no-record view in
                // place of the previous range's visits.
                call.cancel();
                if (progressDialogForGetVisitInformation != null) {
                    progressDialogForGetVisitInformation.dismiss();
                }
                linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                linearLayoutRecordFound.setVisibility(View.GONE);
                Toast.makeText(context, "Oops! Something went wrong. " +
                        "Please try after sometime.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a zero-padded year-month-day string, so the first load sends a value like 2024-03-05,
     * whereas dates from the pickers arrive without padding, like 2024-3-5. The English locale
     * keeps the digits ASCII.
     */
    public String getCurrentDate() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        return sdf.format(new Date());
    }

    private void findViewById() {
        logo = findViewById(R.id.logo);
        linearLayoutNoRecordFound = findViewById(R.id.linearLayoutNoRecordFound);
        linearLayoutRecordFound = findViewById(R.id.linearLayoutRecordFound);
        recycler_view_get_visit_info = findViewById(R.id.recycler_view_get_visit_info);
        toolbar_title = findViewById(R.id.toolbar_title);
        // The toolbar title is set in code rather than taken from the layout.
        toolbar_title.setText("Visit Details");
        editTextFromDate = findViewById(R.id.editTextFromDate);
        editTextToDate = findViewById(R.id.editTextToDate);
        buttonGetVisitInfo = findViewById(R.id.buttonGetVisitInfo);
        // Uses today for both ends of the range, so the screen opens showing only today's visits.
        getVisitInformation(this, getCurrentDate(), getCurrentDate());
    }/*Status code : 200
    status message : success
    Records Not View : 203*/
}
