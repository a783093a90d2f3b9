/*
 * Lets an admin pick a unit, optionally an employee, and a date range, then fetches the attendance
 * report for that choice and shows it in a list or in a no-record layout. On start the views are
 * bound, the unit list is requested and both date fields are set to today. Picking a unit loads
 * that unit's employees, and picking an employee sets employeeNameID. Each spinner's name list
 * starts with a placeholder, and its id list is kept one index behind it. The static unitNameID
 * and employeeNameID carry the choice to getAttendanceInformation, which the button calls after
 * reordering the day-month-year text to year-month-day. Each Retrofit request shows a
 * non-cancelable progress dialog that its callback closes, or hands to the adapter when a filled
 * report arrives.
 */
package com.aldalia.pcf.attendance.activity.admin;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.aldalia.pcf.attendance.activity.ProfileActivity;
import com.aldalia.pcf.attendance.adapters.GetAdminAttendanceInfoAdapter;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.models.AttendanceReportResponse;
import com.aldalia.pcf.attendance.models.Employee;
import com.aldalia.pcf.attendance.models.Unit;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminAttendanceDetailsActivity extends AppCompatActivity {

    Spinner spinner_select_unit, spinner_select_employee;
    ImageView imageViewProfile, logo;
    String unitName = "";
    /**
     * Key of the selected unit, sent as a string with the report request; 0 until a unit is
     * picked. Being static, it outlives this activity instance, so a new instance starts with the
     * value the last one left.
     */
    public static int unitNameID = 0;
    /**
     * Unit keys in the order the server listed them, paired with unitList: the key at index i
     * belongs to the name at index i+1.
     */
    List<Integer> ids_unit = new ArrayList<Integer>();
    List<String> unitList = new ArrayList<String>();
    /**
     * GetEmployeeList reuses progressDialogForUnitList, so that field always refers to whichever
     * of the two list dialogs was shown last.
     */
    ProgressDialog progressDialogForUnitList, progressDialogForGetAttendanceInformation;
    PCFApiService apiService;
    LinearLayout linearLayoutNoRecordFound, linearLayoutRecordFound;
    RecyclerView recycler_view_get_attendance_info;
    EditText editTextFromDate, editTextToDate;
    Button buttonGetAttendanceInfo;
    /**
     * Static like unitNameID; it keeps the last picked employee id, or 0 if none has been picked
     * in the current unit.
     */
    public static int employeeNameID = 0;
    String employeeName = "";
    /**
     * Parallel to employeeList under the same one-behind rule as ids_unit; both are rebuilt
     * together in GetEmployeeList.
     */
    List<Integer> ids_employee = new ArrayList<Integer>();
    List<String> employeeList = new ArrayList<String>();
    GetAdminAttendanceInfoAdapter getAttendanceInfoAdapter;
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_admin_attendance_details);
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bar. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.admin_attendance_details), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        findViewById();
        callListener();
        // Puts the placeholder at index 0. The unit request started in findViewById answers on the
        // main thread only after onCreate returns, so the units are appended after it.
        resetSpinnerList();
    }

    /**
     * Wires the two spinners, the header images, both date fields and the fetch button. Nothing
     * here calls the network until a unit is picked or the button is pressed.
     */
    private void callListener() {
        spinner_select_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Unit" placeholder and is never acted on. ids_unit has
                // no placeholder, so the key for position i is at index i-1. A new unit drops the
                // employee picked in the previous one.
                if (position != 0) {
                    unitName = String.valueOf(parent.getItemAtPosition(position));
                    unitNameID = ids_unit.get(position - 1);
                    employeeNameID = 0;
                    GetEmployeeList(unitNameID);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_select_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    employeeName = String.valueOf(parent.getItemAtPosition(position));
                    // Same positional rule as the unit spinner: ids_employee is one behind
                    // employeeList, whose index 0 is "Select Employee".
                    employeeNameID = ids_employee.get(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Opens the profile screen in a new task; this activity stays open underneath.
        imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentProfile = new Intent(AdminAttendanceDetailsActivity.this, ProfileActivity.class);
                intentProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentProfile);
            }
        });

        // The logo acts as a back button and closes only this screen.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens a date picker preset to today. The chosen date replaces the field text in
        // day-month-year order, which the fetch button splits.
        editTextFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                final int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(AdminAttendanceDetailsActivity.this, R.style.DatePicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1. Day and month are not
                                // zero-padded, so day 5 of the third month is written as 5-3
                                // followed by the year.
                                editTextFromDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, year, month, day);
                // The dialog buttons exist only once the dialog is shown, so they are restyled
                // after show().
                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        // Same picker as the From field, writing to the To field in the same unpadded
        // day-month-year form.
        editTextToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                final int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(AdminAttendanceDetailsActivity.this, R.style.DatePicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                editTextToDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, year, month, day);
                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        // Validates that both dates are filled, then requests the report for the current unit and
        // employee ids. If no employee was picked in this unit, employeeNameID is 0 and "0" is
        // sent.
        buttonGetAttendanceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String FromDate = editTextFromDate.getText().toString().trim();
                String ToDate = editTextToDate.getText().toString().trim();
                // Check if text is empty or has only spaces
                if ((FromDate != null) && (FromDate.equalsIgnoreCase(""))) {
                    Toast.makeText(getApplicationContext(), "Select From Date", Toast.LENGTH_LONG).show();
                } else if ((ToDate != null) && (ToDate.equalsIgnoreCase(""))) {
                    Toast.makeText(getApplicationContext(), "Select To Date", Toast.LENGTH_LONG).show();
                } else  {
                    // Each field must hold exactly day, month and year separated by dashes; fewer
                    // parts make the index 2 lookup throw. Example: the text 5-3-yyyy splits into
                    // 5, 3 and yyyy and is sent as yyyy-3-5, while today's default 05-03-yyyy is
                    // sent as yyyy-03-05.
                    String [] fromDate = FromDate.split("-");
                    String [] toDate = ToDate.split("-");
                    getAttendanceInformation(AdminAttendanceDetailsActivity.this, fromDate[2]
                                    + "-" + fromDate[1] + "-" + fromDate[0],
                            toDate[2] + "-" + toDate[1] + "-" + toDate[0]);
                }
            }
        });
    }

    /**
     * Requests the attendance report for unitNameID and employeeNameID between the two
     * year-month-day dates. Depending on the reply, it fills the RecyclerView or shows the
     * no-record layout. The context argument is used for the dialog, the client and the toasts.
     */
    public void getAttendanceInformation(AdminAttendanceDetailsActivity context, String fromDate, String toDate) {
        progressDialogForGetAttendanceInformation = new ProgressDialog(context);
        progressDialogForGetAttendanceInformation.setMessage("Please wait");
        progressDialogForGetAttendanceInformation.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_design));
        progressDialogForGetAttendanceInformation.setCancelable(false);
        progressDialogForGetAttendanceInformation.show();

        // A fresh service is built on each fetch and stored in the apiService field.
        apiService = ApiClient.getClient(context).create(PCFApiService.class);
        Call<List<AttendanceReportResponse>> attendanceCall = apiService.getAttendanceReportForAdmin(String.valueOf(unitNameID),
                String.valueOf(employeeNameID), fromDate, toDate);
        attendanceCall.enqueue(new Callback<List<AttendanceReportResponse>>() {
            @Override
            public void onResponse(Call<List<AttendanceReportResponse>> call, Response<List<AttendanceReportResponse>> response) {
                // Only the first element of the returned list is read. Its statuscode and status
                // decide which layout is shown.
                if (response.body() != null && !response.body().isEmpty()) {
                    List<AttendanceReportResponse> attendanceReportResponses = response.body();
                    if (attendanceReportResponses != null) {
                        // Both strings compare ignoring case, so statuscode 200 with status
                        // SUCCESS passes. Statuscode 200 with any other status goes to the else
                        // branch below and shows the no-record layout.
                        if (attendanceReportResponses.get(0).getStatuscode() != null
                                && (attendanceReportResponses.get(0).getStatuscode().equalsIgnoreCase("200"))
                                && attendanceReportResponses.get(0).getStatus() != null
                                && (attendanceReportResponses.get(0).getStatus().equalsIgnoreCase("success"))) {
                            // An empty viewAttendances list means a successful reply with no rows.
                            // Any other value goes to the adapter branch.
                            if (attendanceReportResponses.get(0).getViewAttendances() != null
                                    && attendanceReportResponses.get(0).getViewAttendances().size() == 0) {
                                if (progressDialogForGetAttendanceInformation != null) {
                                    progressDialogForGetAttendanceInformation.dismiss();
                                }
                                linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                                linearLayoutRecordFound.setVisibility(View.GONE);
                            } else {
                                linearLayoutNoRecordFound.setVisibility(View.GONE);
                                linearLayoutRecordFound.setVisibility(View.VISIBLE);

                                // The progress dialog is passed to the adapter instead of being
                                // dismissed here. This is the one branch of this callback that
                                // leaves it open. Each fetch replaces the previous adapter and
                                // layout manager, so old rows are not kept.
                                getAttendanceInfoAdapter = new GetAdminAttendanceInfoAdapter(AdminAttendanceDetailsActivity.this,
                                        attendanceReportResponses.get(0).getViewAttendances(), progressDialogForGetAttendanceInformation);
                                recycler_view_get_attendance_info.setLayoutManager(new LinearLayoutManager(AdminAttendanceDetailsActivity.this));
                                recycler_view_get_attendance_info.setAdapter(getAttendanceInfoAdapter);

                            }
                        } else {
                            // A 203 status and any other non-success status end the same way: the
                            // dialog is closed and the no-record layout is shown, with no toast.
                            if (attendanceReportResponses.get(0).getStatuscode() != null
                                    && (attendanceReportResponses.get(0).getStatuscode().equalsIgnoreCase("203"))) {
                                if (progressDialogForGetAttendanceInformation != null) {
                                    progressDialogForGetAttendanceInformation.dismiss();
                                }
                                linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                                linearLayoutRecordFound.setVisibility(View.GONE);
                            } else {
                                if (progressDialogForGetAttendanceInformation != null) {
                                    progressDialogForGetAttendanceInformation.dismiss();
                                }
                                linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                                linearLayoutRecordFound.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Retrofit leaves the body null for non-2xx responses, so server errors end
                    // here with a generic toast, as does an empty list.
                    if (progressDialogForGetAttendanceInformation != null) {
                        progressDialogForGetAttendanceInformation.dismiss();
                    }
                    Toast.makeText(context, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<AttendanceReportResponse>> call, Throwable t) {
                // Network or parse failures close the dialog, say so and show the no-record
                // layout in place of the previous rows.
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
     * Fills both date fields with the first and last day of the current month and fetches the
     * report for that range. Setting DAY_OF_MONTH keeps the month and year. getActualMaximum gives
     * the month's real length, so a 30-day month yields a range from day 01 to day 30.
     */
    public void getFirstAndLastDateOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The English locale keeps the digits ASCII, so the dash split and reorder below behave
        // the same on any device language.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        String firstDate = format.format(calendar.getTime());

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDate = format.format(calendar.getTime());

        String[] frmDate = firstDate.split("[-]");
        String[] toDate = lastDate.split("[-]");
        // The fields show the reversed dd-MM-yyyy form, the same as getCurrentDate. The request
        // takes the yyyy-MM-dd strings unchanged.
        editTextFromDate.setText(frmDate[2] + "-" + frmDate[1] + "-" + frmDate[0]);
        editTextToDate.setText(toDate[2] + "-" + toDate[1] + "-" + toDate[0]);
        getAttendanceInformation(this, firstDate, lastDate);
    }

    public void resetSpinnerList() {
        resetUnitList();
    }

    /**
     * Only unitList is reset; ids_unit keeps its entries. The one-behind pairing therefore holds
     * only while ids_unit is also empty, as it is when onCreate calls this.
     */
    public void resetUnitList() {
        unitList.clear();
        unitList.add("Select Unit");
    }

    /**
     * Binds every view the listeners and callbacks use, then starts the unit request. It also sets
     * both date fields to today, so the button works without opening a picker.
     */
    private void findViewById() {
        spinner_select_unit = findViewById(R.id.spinner_select_unit);
        spinner_select_employee = findViewById(R.id.spinner_select_employee);
        imageViewProfile = findViewById(R.id.imageViewProfile);
        logo = findViewById(R.id.logo);
        linearLayoutNoRecordFound = findViewById(R.id.linearLayoutNoRecordFound);
        linearLayoutRecordFound = findViewById(R.id.linearLayoutRecordFound);
        recycler_view_get_attendance_info = findViewById(R.id.recycler_view_get_attendance_info);
        editTextFromDate = findViewById(R.id.editTextFromDate);
        editTextToDate = findViewById(R.id.editTextToDate);
        buttonGetAttendanceInfo = findViewById(R.id.buttonGetAttendanceInfo);

        // Asynchronous: the reply is delivered on the main thread after onCreate finishes, once
        // resetSpinnerList has placed the placeholder.
        GetUnitList();

        editTextFromDate.setText(getCurrentDate());
        editTextToDate.setText(getCurrentDate());
    }

    /**
     * Returns today as zero-padded dd-MM-yyyy with ASCII digits, the shape the fetch button splits
     * on dashes.
     */
    public String getCurrentDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", new Locale("en"));
        return sdf.format(new Date());
    }

    /**
     * Wraps the given list in a new adapter each time. Names show in the closed spinner through
     * the platform item layout and in the drop-down through R.layout.spinner_item.
     */
    public void addSpinnerAdapter(Spinner spinner, List<String> listModels) {
        MySpinnerAdapter dataAdapter = new MySpinnerAdapter(this,
                android.R.layout.simple_spinner_item, listModels);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Styles only the closed spinner view; drop-down rows are left to the superclass.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {
        private MySpinnerAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //----to remove the spinner top margin-----
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            // The cast assumes the platform spinner item layout's root is a TextView. Zero margins
            // and black text apply to the selected item shown in the closed spinner.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setLayoutParams(params);
            view.setTextColor(Color.BLACK);
            return view;
        }
        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return super.getDropDownView(position, convertView, parent);
        }
    }

    /**
     * Loads all units into unitList and ids_unit and binds the unit spinner. The spinner gets an
     * adapter only on a 200 status, so on any other outcome it has none.
     */
    private void GetUnitList() {
        progressDialogForUnitList = new ProgressDialog(this);
        progressDialogForUnitList.setMessage("Please wait");
        progressDialogForUnitList.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialogForUnitList.setCancelable(false);
        progressDialogForUnitList.show();

        PCFApiService authApiHelper = ApiClient.getClient(this).create(PCFApiService.class);
        Call<List<Unit>> unitListCall = authApiHelper.getUnitList();
        unitListCall.enqueue(new Callback<List<Unit>>() {
            @Override
            public void onResponse(Call<List<Unit>> call, Response<List<Unit>> response) {
                if (response.body() != null && !response.body().isEmpty()) {
                    List<Unit> unitResponses = response.body();
                    // Names and parsed keys are appended in the same loop, so index i+1 of
                    // unitList and index i of ids_unit always describe the same unit. A key that
                    // is not a decimal integer makes parseInt throw.
                    if (unitResponses.get(0).getStatuscode().equalsIgnoreCase("200")) {
                        for (Unit.ViewUnit viewUnit : unitResponses.get(0).getViewUnitlist()) {
                            unitList.add(viewUnit.getUnitType());
                            ids_unit.add(Integer.parseInt(viewUnit.getUnitTypeKey()));
                        }
                        progressDialogForUnitList.dismiss();
                        addSpinnerAdapter(spinner_select_unit,unitList);
                    } else if (unitResponses.get(0).getStatuscode().equalsIgnoreCase("203")){
                        progressDialogForUnitList.dismiss();
                        Toast.makeText(AdminAttendanceDetailsActivity.this, unitResponses.get(0).getMessage().toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialogForUnitList.dismiss();
                    }
                } else {
                    progressDialogForUnitList.dismiss();
                    Toast.makeText(AdminAttendanceDetailsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Unit>> call, Throwable t) {
                // A network or parse failure closes the dialog silently, without a toast.
                progressDialogForUnitList.dismiss();
                call.cancel();
            }
        });
    }

    /**
     * Replaces the employee spinner's contents with the given unit's employees. The parameter
     * shadows the static field; the unit listener passes the same value.
     */
    private void GetEmployeeList(int unitNameID) {
        // Reuses the unit dialog field, so a dialog still held there from an earlier request is no
        // longer referenced.
        progressDialogForUnitList = new ProgressDialog(this);
        progressDialogForUnitList.setMessage("Please wait");
        progressDialogForUnitList.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialogForUnitList.setCancelable(false);
        progressDialogForUnitList.show();

        PCFApiService authApiHelper = ApiClient.getClient(this).create(PCFApiService.class);
        Call<List<Employee>> employeeListCall = authApiHelper.getEmployeeList(String.valueOf(unitNameID));
        employeeListCall.enqueue(new Callback<List<Employee>>() {
            @Override
            public void onResponse(Call<List<Employee>> call, Response<List<Employee>> response) {
                if (response.body() != null && !response.body().isEmpty()) {
                    List<Employee> employeeResponses = response.body();
                    // Both lists are cleared together before refilling, so they stay parallel
                    // (names one ahead, behind the placeholder) and hold only the selected unit's
                    // employees, or none.
                    employeeList.clear();
                    ids_employee.clear();
                    employeeList.add("Select Employee");
                    // On 200, names and parsed keys are appended together, keeping the one-behind
                    // pairing.
                    if (employeeResponses.get(0).getStatuscode().equalsIgnoreCase("200")) {
                        for (Employee.ViewEmployeedatum viewEmployee : employeeResponses.get(0).getViewEmployeedata()) {
                            employeeList.add(viewEmployee.getEmplyeeName());
                            ids_employee.add(Integer.parseInt(viewEmployee.getEmployeeKey()));
                        }
                        progressDialogForUnitList.dismiss();
                        addSpinnerAdapter(spinner_select_employee,employeeList);
                    } else if (employeeResponses.get(0).getStatuscode().equalsIgnoreCase("203")){
                        progressDialogForUnitList.dismiss();
                        addSpinnerAdapter(spinner_select_employee,employeeList);
                        Toast.makeText(AdminAttendanceDetailsActivity.this, employeeResponses.get(0).getMessage().toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialogForUnitList.dismiss();
                        addSpinnerAdapter(spinner_select_employee,employeeList);
                    }
                } else {
                    // Here the lists are not cleared, so the spinner keeps the previous unit's
                    // employees even though the unit listener has already reset employeeNameID to
                    // 0.
                    progressDialogForUnitList.dismiss();
                    Toast.makeText(AdminAttendanceDetailsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Employee>> call, Throwable t) {
                // As with the unit list, a failure closes the dialog silently and leaves both
                // employee lists and the spinner as they were.
                progressDialogForUnitList.dismiss();
                call.cancel();
            }
        });
    }
}
