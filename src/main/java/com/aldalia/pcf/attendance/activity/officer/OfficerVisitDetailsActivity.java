/*
 * Lists an officer's visits for a date range fetched from the service. On creation the views are
 * bound and, from inside findViewById(), the current month is requested at once, before any
 * listener is attached. Later requests come from the button, after both date fields are picked.
 * getVisitInformation shows a blocking progress dialog and enqueues an asynchronous call with the
 * saved EmployeeKey. Its callback then switches between the record list and the no-record panel.
 * The progress dialog field is shared with that callback and, when records arrive, with the
 * adapter.
 */
package com.aldalia.pcf.attendance.activity.officer;

import android.app.AlertDialog;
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
import com.aldalia.pcf.attendance.adapters.GetOfficerVisitInfoAdapter;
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

public class OfficerVisitDetailsActivity extends AppCompatActivity {
    ImageView logo;
    /**
     * Two panels that the callback keeps exclusive: when one is VISIBLE the other is GONE.
     */
    LinearLayout linearLayoutNoRecordFound,linearLayoutRecordFound;
    RecyclerView recycler_view_get_visit_info;
    TextView toolbar_title;
    EditText editTextFromDate,editTextToDate;
    Button buttonGetVisitInfo;
    GetOfficerVisitInfoAdapter getVisitInfoAdapter;
    PCFApiService apiService;
    /**
     * Replaced on each request. The callback dismisses whichever instance the field holds when the
     * response arrives.
     */
    ProgressDialog progressDialogForGetVisitInformation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_officer_visit_details);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.officer_visit_details), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        findViewById();
        callListener();
    }
    private void callListener()
    {
        // The toolbar logo acts as back and closes this screen.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editTextFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date each time, not on the date already in the
                // field.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog =new DatePickerDialog(OfficerVisitDetailsActivity.this, R.style.DatePicker,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. The parts are not zero-padded,
                        // so picking the fifth day of March writes 5-3- followed by the year.
                        editTextFromDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, year, month, day);

                datePickerDialog.show();
                // getButton returns the buttons only after the dialog has been shown, so these
                // calls must follow show(). Both buttons get the white background from
                // R.color.white.
                datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        editTextToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog =new DatePickerDialog(OfficerVisitDetailsActivity.this, R.style.DatePicker,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        editTextToDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, year, month, day);

                datePickerDialog.show();
                datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        buttonGetVisitInfo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String FromDate=editTextFromDate.getText().toString().trim();
                String ToDate=editTextToDate.getText().toString().trim();
                // An empty field after trimming stops the request. The from date is checked first,
                // so at most one toast appears per click.
                if (FromDate!=null && FromDate.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Select From Date",Toast.LENGTH_LONG).show();
                }else if (ToDate!=null && ToDate.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Select To Date",Toast.LENGTH_LONG).show();
                }else {
                    // Dates are entered as d-M-yyyy; the service expects yyyy-M-d
                    String[] fromDate = FromDate.split("-");
                    String[] toDate = ToDate.split("-");
                    // Splitting on - gives day, month and year at indexes 0, 1 and 2, and they are
                    // joined in reverse order. So a field of 5-3 plus year Y is sent as Y-3-5.
                    getVisitInformation(OfficerVisitDetailsActivity.this, fromDate[2]+"-"+fromDate[1]+"-"+fromDate[0],
                            toDate[2]+"-"+toDate[1]+"-"+toDate[0]);
                }
            }
        });
    }
    /**
     * Each call creates and shows a new non-cancelable progress dialog, builds the service from
     * ApiClient and enqueues the request. The method returns before the response, so every screen
     * change happens in the callback. The context argument is used for the dialog, the client and
     * the toasts, while the employee key is read through this activity.
     */
    public void getVisitInformation(OfficerVisitDetailsActivity context, String fromDate, String toDate) {
        progressDialogForGetVisitInformation = new ProgressDialog(context);
        progressDialogForGetVisitInformation.setMessage("Please wait");
        progressDialogForGetVisitInformation.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_design));
        progressDialogForGetVisitInformation.setCancelable(false);
        progressDialogForGetVisitInformation.show();
        String employeeKey=PrefUtils.getFromPrefs(this,"EmployeeKey");
        apiService = ApiClient.getClient(context).create(PCFApiService.class);
        Call<List<ViewVisitDetailsResponse>> call = apiService.getVisitDetailsRecord(employeeKey,fromDate,toDate);
        call.enqueue(new Callback<List<ViewVisitDetailsResponse>>() {
            @Override
            public void onResponse(Call<List<ViewVisitDetailsResponse>> call, Response<List<ViewVisitDetailsResponse>> response) {
                // Retrofit returns a null body for non-2xx responses, so those and empty bodies
                // or lists end up in the generic error toast.
                if (response.body() != null && !response.body().isEmpty()) {
                    List<ViewVisitDetailsResponse> visitDetailsResponses = response.body();
                    if (visitDetailsResponses != null) {
                        // Only the first element of the list is inspected; its statuscode and
                        // status, compared ignoring case, pick the branch. 200 with success shows
                        // results, and 203 with Not View shows the no-record panel. Any other pair
                        // only closes the dialog and leaves the panels as they were.
                        if (visitDetailsResponses.get(0).getStatuscode()!=null && visitDetailsResponses.get(0).getStatuscode()
                                .equalsIgnoreCase("200") && visitDetailsResponses.get(0).getStatus()!=null &&
                                visitDetailsResponses.get(0).getStatus().equalsIgnoreCase("success")) {
                            // A non-null but empty approval list counts as no records; any other
                            // list goes to the adapter.
                            if (visitDetailsResponses.get(0).getViewapprovellist()!=null &&
                                    visitDetailsResponses.get(0).getViewapprovellist().size()==0){
                                linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                                linearLayoutRecordFound.setVisibility(View.GONE);
                                if(progressDialogForGetVisitInformation!=null){
                                    progressDialogForGetVisitInformation.dismiss();
                                }
                            }else {
                                linearLayoutNoRecordFound.setVisibility(View.GONE);
                                linearLayoutRecordFound.setVisibility(View.VISIBLE);
                                // In this branch the dialog is handed to the adapter instead of
                                // being dismissed here. A new adapter and layout manager replace
                                // the previous ones on each successful fetch.
                                getVisitInfoAdapter=new GetOfficerVisitInfoAdapter(OfficerVisitDetailsActivity.this,
                                        visitDetailsResponses.get(0).getViewapprovellist(),
                                        progressDialogForGetVisitInformation);
                                recycler_view_get_visit_info.setLayoutManager(new LinearLayoutManager(OfficerVisitDetailsActivity.this));
                                recycler_view_get_visit_info.setAdapter(getVisitInfoAdapter);
                            }
                        }else if(visitDetailsResponses.get(0).getStatuscode()!=null && visitDetailsResponses.get(0).getStatuscode()
                                .equalsIgnoreCase("203") && visitDetailsResponses.get(0).getStatus()!=null &&
                                visitDetailsResponses.get(0).getStatus().equalsIgnoreCase("Not View")){
                            linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                            linearLayoutRecordFound.setVisibility(View.GONE);
                            if(progressDialogForGetVisitInformation!=null){
                                progressDialogForGetVisitInformation.dismiss();
                            }
                        }
                        else{
                            if(progressDialogForGetVisitInformation!=null){
                                progressDialogForGetVisitInformation.dismiss();
                            }
                        }
                    }
                } else {
                    if(progressDialogForGetVisitInformation!=null){
                        progressDialogForGetVisitInformation.dismiss();
                    }
                    // Here the panels keep their previous state, unlike in onFailure.
                    Toast.makeText(context,
                            "Oops! Something went wrong. Please try after sometime.",
                            Toast.LENGTH_SHORT).show();
                }
            }

            // On a network or conversion failure the dialog is closed, the no-record view replaces
            // the previous visits and a message is shown.
            @Override public void onFailure(Call<List<ViewVisitDetailsResponse>> call, Throwable t) {
                call.cancel();
                if(progressDialogForGetVisitInformation!=null){
                    progressDialogForGetVisitInformation.dismiss();
                }
                linearLayoutNoRecordFound.setVisibility(View.VISIBLE);
                linearLayoutRecordFound.setVisibility(View.GONE);
                Toast.makeText(context,
                        "Oops! Something went wrong. Please try after sometime.",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Formats today as yyyy-MM-dd with zero padding, so month 3 day 5 gives a string ending in
     * -03-05. The en locale keeps the digits ASCII.
     */
    public String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        return sdf.format(new Date());
    }

    /**
     * Requests the current month from day 1 to its last day. getActualMaximum gives 28 to 31 days,
     * for example 29 for February in a leap year. The "en" locale keeps the digits Latin.
     */
    public void getFirstAndLastDateOfMonth(){
        Calendar calendar=Calendar.getInstance();
        // Only the date moves to day 1 and the time of day is kept, which has no effect because
        // the format has no time fields.
        calendar.set(Calendar.DATE,1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        String firstDate = dateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDate = dateFormat.format(calendar.getTime());
        // These strings are zero-padded (yyyy-MM-dd), whereas dates from the picker fields are
        // sent unpadded as yyyy-M-d.
        getVisitInformation(OfficerVisitDetailsActivity.this, firstDate,lastDate);
    }
    /**
     * Binds the views and sets the toolbar title. The month request is made last because its
     * callback uses the panels and the recycler bound above.
     */
    private void findViewById() {
        logo=findViewById(R.id.logo);
        linearLayoutNoRecordFound=findViewById(R.id.linearLayoutNoRecordFound);
        linearLayoutRecordFound=findViewById(R.id.linearLayoutRecordFound);
        recycler_view_get_visit_info=findViewById(R.id.recycler_view_get_visit_info);
        toolbar_title=findViewById(R.id.toolbar_title);
        toolbar_title.setText("Visit Details");
        editTextFromDate=findViewById(R.id.editTextFromDate);
        editTextToDate=findViewById(R.id.editTextToDate);
        buttonGetVisitInfo=findViewById(R.id.buttonGetVisitInfo);
        // Runs during onCreate, before callListener, so the current month's visits load without a
        // button press.
        getFirstAndLastDateOfMonth();
    }
}
