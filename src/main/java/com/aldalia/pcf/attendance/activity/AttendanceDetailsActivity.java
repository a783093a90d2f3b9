/*
 * Shows an employee's attendance records for a chosen date range, fetched through Retrofit. On
 * creation it binds the views, fills both date fields with the first and last day of the current
 * month, and requests that month at once. It then wires the date pickers and a fetch button that
 * request whatever range the user picks. The fields show day-month-year, and each request reorders
 * the date to year-month-day and adds the employee key from shared preferences. Only the first
 * element of the response list decides whether the record list or the no-record panel shows, and
 * the progress dialog field is shared with the list adapter when records exist.
 */
package com.aldalia.pcf.attendance.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.aldalia.pcf.attendance.adapters.GetAttendanceInfoAdapter;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.models.AttendanceReportResponse;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceDetailsActivity extends AppCompatActivity {
  ImageView imageViewProfile,logo;
  /**
   * Recreated on every request. Each non-record outcome dismisses it here; when records arrive it
   * is passed to GetAttendanceInfoAdapter instead of being dismissed in this class.
   */
  ProgressDialog progressDialogForGetAttendanceInformation;
  // Retrofit
  PCFApiService apiService;
  RecyclerView recycler_view_get_attendance_info;
  GetAttendanceInfoAdapter getAttendanceInfoAdapter;
  LinearLayout linearLayoutNoRecordFound, linearLayoutRecordFound;
  EditText editTextFromDate, editTextToDate;
  Button buttonGetAttendanceInfo;
  TextView toolbar_title;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);
      setContentView(R.layout.activity_attendance_details);

      // Handle window insets
      ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.attendance_details), (v, insets) -> {
          Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
          v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
          return insets;
      });

      // Initialize views
      findViewById();

      // Set listeners
      callListener();


  }

  /**
   * Runs after findViewById(), so the first month's request is already queued before any of these
   * listeners exist.
   */
  private void callListener() {

      imageViewProfile.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intentProfile = new Intent(AttendanceDetailsActivity.this, ProfileActivity.class);
              intentProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intentProfile);
          }
      });

      logo.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
          }
      });

      editTextFromDate.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The picker always opens on today's date, not on the date already shown in the
              // field.
              final Calendar c = Calendar.getInstance();
              int year = c.get(Calendar.YEAR);
              int month = c.get(Calendar.MONTH);
              int day = c.get(Calendar.DAY_OF_MONTH);

              DatePickerDialog datePickerDialog = new DatePickerDialog(AttendanceDetailsActivity.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
                  @Override
                  public void onDateSet(DatePicker view, int year,
                                        int monthOfYear, int dayOfMonth) {
                      // The picker's month is zero-based, hence the +1, and no part is
                      // zero-padded: day 5 with month index 2 gives "5-3-yyyy", unlike the padded
                      // "05-03-yyyy" written on start.
                      editTextFromDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                  }
              }, year, month, day);

              // AlertDialog buttons exist only once the dialog has been shown, so the background
              // colours must be applied after show().
              datePickerDialog.show();
              // Apply button background colors
              datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white)); // OK button background
              datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white)); // Cancel button background
          }
      });

      editTextToDate.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              final Calendar c = Calendar.getInstance();
              int year = c.get(Calendar.YEAR);
              int month = c.get(Calendar.MONTH);
              int day = c.get(Calendar.DAY_OF_MONTH);

              DatePickerDialog datePickerDialog = new DatePickerDialog(AttendanceDetailsActivity.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
                  @Override
                  public void onDateSet(DatePicker view, int year,
                                        int monthOfYear, int dayOfMonth) {
                      editTextToDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                  }
              }, year, month, day);

              // Same picker setup as the From field; the two dates are not checked against each
              // other, so a To date before the From date is sent as is.
              datePickerDialog.show();
              // Apply button background colors
              datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white)); // OK button background
              datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white)); // Cancel button background

          }
      });

      buttonGetAttendanceInfo.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // The fields are filled only by the pickers or on start, so trimming leaves an empty
              // string exactly when no date was chosen.
              String FromDate = editTextFromDate.getText().toString().trim();
              String ToDate = editTextToDate.getText().toString().trim();

              // The From field is checked first, so only one toast appears even when both fields
              // are empty, and no request is sent.
              if (FromDate != null && FromDate.equalsIgnoreCase("")) {
                  Toast.makeText(getApplicationContext(), "Select From Date", Toast.LENGTH_LONG).show();
                  return;
              } else if (ToDate != null && ToDate.equalsIgnoreCase("")) {
                  Toast.makeText(getApplicationContext(), "Select To Date", Toast.LENGTH_LONG).show();
                  return;
              }
              // Splitting on '-' gives [day, month, year] for both field formats, e.g. "5-3-yyyy"
              // becomes yyyy-3-5 and "05-03-yyyy" becomes yyyy-03-05 before the call below.
              String[] fromDate = FromDate.split("-");
              String[] toDate = ToDate.split("-");

              // Convert dd-MM-yyyy to yyyy-MM-dd for the API
              getAttendanceInformation(AttendanceDetailsActivity.this, fromDate[2]+"-"+fromDate[1]+"-"+fromDate[0], toDate[2]+"-"+toDate[1]+"-"+toDate[0]);

          }
      });
  }

  /**
   * Shows a non-cancelable progress dialog, builds the service, and enqueues the call
   * asynchronously; Retrofit on Android delivers the callback on the main thread, which is why it
   * can touch views directly. Every call replaces the dialog and service fields.
   */
  public void getAttendanceInformation(AttendanceDetailsActivity context, String fromDate, String toDate) {
      progressDialogForGetAttendanceInformation = new ProgressDialog(context);
      progressDialogForGetAttendanceInformation.setMessage("Please wait");
      progressDialogForGetAttendanceInformation.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_design));
      progressDialogForGetAttendanceInformation.setCancelable(false);
      progressDialogForGetAttendanceInformation.show();

      // The stored employee key is sent with both dates, so the report is limited to the logged-in
      // employee.
      String employeeKey = PrefUtils.getFromPrefs(AttendanceDetailsActivity.this, "EmployeeKey");
      apiService = ApiClient.getClient(context).create(PCFApiService.class);
      Call<List<AttendanceReportResponse>> attendanceReportCall = apiService.getAttendanceReport(fromDate, toDate, employeeKey);
      attendanceReportCall.enqueue(new Callback<List<AttendanceReportResponse>>() {
          @Override
          public void onResponse(Call<List<AttendanceReportResponse>> call, Response<List<AttendanceReportResponse>> response) {

              // A null body or an empty list both fall to the toast branch below, so get(0)
              // further down always has an element.
              if (response.body() != null && !response.body().isEmpty()) {
                  List<AttendanceReportResponse> attendanceReportResponses = response.body();

                  if (attendanceReportResponses != null) {
                      // Only the first element's status is read: statuscode "200" together with
                      // status "success", compared ignoring case, counts as success.
                      if (attendanceReportResponses.get(0).getStatuscode() != null && attendanceReportResponses.get(0).getStatuscode().equalsIgnoreCase("200") &&
                              attendanceReportResponses.get(0).getStatus() != null && attendanceReportResponses.get(0).getStatus().equalsIgnoreCase("success")) {
                          // Get Attendance Info
                          if (attendanceReportResponses.get(0).getViewAttendances() != null && attendanceReportResponses.get(0).getViewAttendances().size() == 0) {
                              // A success with an empty attendance list shows the no-record panel;
                              // any other value, including a null list, takes the else branch and
                              // goes to the adapter.
                              if (progressDialogForGetAttendanceInformation != null) {
                                  progressDialogForGetAttendanceInformation.dismiss();
                              }
                              linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                              linearLayoutRecordFound.setVisibility(View.GONE);
                          } else {
                              linearLayoutNoRecordFound.setVisibility(View.GONE);
                              linearLayoutRecordFound.setVisibility(View.VISIBLE);
                              // A new adapter replaces the previous list on every successful
                              // fetch, and the progress dialog is handed over instead of being
                              // dismissed here.
                              getAttendanceInfoAdapter = new GetAttendanceInfoAdapter(AttendanceDetailsActivity.this, attendanceReportResponses.get(0).getViewAttendances(),progressDialogForGetAttendanceInformation);
                              recycler_view_get_attendance_info.setLayoutManager(new LinearLayoutManager(AttendanceDetailsActivity.this));
                              recycler_view_get_attendance_info.setAdapter(getAttendanceInfoAdapter);
                          }
                      } else if (attendanceReportResponses.get(0).getStatuscode() != null && attendanceReportResponses.get(0).getStatuscode().equalsIgnoreCase("203")) {
                          if (progressDialogForGetAttendanceInformation != null) {
                              progressDialogForGetAttendanceInformation.dismiss();
                          }
                          // Attendance Not Uploaded
                          linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                          linearLayoutRecordFound.setVisibility(View.GONE);
                      } else {
                          if (progressDialogForGetAttendanceInformation != null) {
                              progressDialogForGetAttendanceInformation.dismiss();
                          }
                          // Attendance Not Found
                          linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                          linearLayoutRecordFound.setVisibility(View.GONE);
                      }
                  }

              } else {
                  // Retrofit gives a null body for non-2xx responses as well as for an empty
                  // payload. Both end here with a toast, and so does an empty list.
                  if (progressDialogForGetAttendanceInformation != null) {
                      progressDialogForGetAttendanceInformation.dismiss();
                  }
                  // Only a toast is shown here; the panels stay as they were, so an earlier list
                  // remains visible, unlike onFailure.
                  Toast.makeText(context, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
              }
          }

          @Override
          public void onFailure(Call<List<AttendanceReportResponse>> call, Throwable t) {
              // Network or parsing failure closes the dialog, says so and shows the no-record view
              // in place of the previous list.
              call.cancel();
              if (progressDialogForGetAttendanceInformation != null) {
                  progressDialogForGetAttendanceInformation.dismiss();
              }
              linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
              linearLayoutRecordFound.setVisibility(View.GONE);
              Toast.makeText(context, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
          }
      });
  }

  /**
   * Formats today as zero-padded yyyy-MM-dd, with an English locale so the digits stay ASCII.
   */
  public String getCurrentDate() {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")); // Set to English locale
      return sdf.format(new Date());
  }

  /**
   * Must run after setContentView. Its last step starts the current month's request, so every view
   * that request uses has to be bound above that call.
   */
  private void findViewById() {
      imageViewProfile = findViewById(R.id.imageViewProfile);
      logo = findViewById(R.id.logo);
      linearLayoutNoRecordFound = findViewById(R.id.linearLayoutNoRecordFound);
      linearLayoutRecordFound = findViewById(R.id.linearLayoutRecordFound);
      recycler_view_get_attendance_info = findViewById(R.id.recycler_view_get_attendance_info);
      editTextFromDate = findViewById(R.id.editTextFromDate);
      editTextToDate = findViewById(R.id.editTextToDate);
      buttonGetAttendanceInfo = findViewById(R.id.buttonGetAttendanceInfo);

      // Get current dates from the current month
      getFirstAndLastDateOfMonth();

  }

    /**
     * Computes the current month's bounds. getActualMaximum follows the real month and year, e.g.
     * 29 for February in a leap year and 30 for April. The fields get zero-padded day-month-year,
     * and the API gets the yyyy-MM-dd strings unchanged.
     */
    public void getFirstAndLastDateOfMonth(){
      // Calendar: Get Current Dates of the Month
        Calendar calendar = Calendar.getInstance();

        // Set the day to the first day of the month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // English locale, as in getCurrentDate(), keeps the digits ASCII for the fields and the API.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        String firstDate = dateFormat.format(calendar.getTime());

        // Set the day to the last day of the month
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDate = dateFormat.format(calendar.getTime());

        // From Calendar Date   format yyyy-MM-dd
        String[] frmDate = firstDate.split("[-]");
        // To Calendar Date   format yyyy-MM-dd
        String[]  toDate= lastDate.split("[-]");

        // Reorders [year, month, day] to day-month-year, e.g. yyyy-04-30 is shown as 30-04-yyyy.
        editTextFromDate.setText(frmDate[2]+"-"+frmDate[1]+"-"+frmDate[0]);
        editTextToDate.setText(toDate[2]+"-"+toDate[1]+"-"+toDate[0]);

        // Load attendance for the current month
        getAttendanceInformation(AttendanceDetailsActivity.this, firstDate, lastDate);
  }
}
