/*
 * Lets an employee record a visit to an officer and submit it to the server, from a screen that
 * shows the employee's name, designation and current address. When the screen is built it binds
 * the views, reads the last known location (checking permissions first on older Android versions),
 * turns that location into an address line, and loads the unit's officers into a spinner. Picking
 * an officer stores the name and key in fields that the save button checks and then posts. A
 * successful save replaces the task with the visit details screen.
 */
package com.aldalia.pcf.attendance.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.models.ApprovalOfficerResponse;
import com.aldalia.pcf.attendance.models.SaveVisitDetailsResponse;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitActivity extends AppCompatActivity {
    TextView toolbar_title;
    /**
     * Holds the same text as the spinner's placeholder entry, so the save button can tell when no
     * officer has been chosen yet.
     */
    String officerName = "Select Officer" ;
    Button buttonSaveVisit;
    TextInputEditText textInputVisitDate, textInputPurposeOfVisit, textInputVisitDescription;
    Spinner spinner_select_officer;

    /**
     * Static, so it belongs to the class rather than to one screen instance; it stays -1 until a
     * real officer is picked and is sent as text in the save request.
     */
    public static int officerNameID = -1;
    /**
     * Officer keys, kept parallel to officerList but shifted by one, because officerList starts
     * with the placeholder: officerList[k + 1] names the officer whose key is ids_officer[k].
     */
    List<Integer> ids_officer = new ArrayList<>();
    /**
     * Also serves as the spinner adapter's list, so its first entry must stay the placeholder for
     * the index shift in the selection listener to hold.
     */
    List<String> officerList = new ArrayList<>();

    FusedLocationProviderClient fusedLocationProviderClient;
    ProgressDialog progressDialogForPostVisitInformation,progressDialogForOfficerNameList;
    Geocoder geocoder;
    /**
     * Set only by a non-null last-location result, and read right after by method_geocoder.
     */
    Location currentLocation;
    ImageView logo;
    TextView textViewLocation,textViewVisitEmployeeName,textViewVisitEmployeeDesignation;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_visit);
        // Edge-to-edge lets content draw behind the system bars, so the root view is padded by the
        // bar insets to keep controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.visit_activity), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Must run before callListener, which attaches listeners to the views this call assigns to
        // the fields.
        findViewById();
        callListener();
        // The officer request started inside findViewById() replies through a callback on the main
        // thread, which cannot run before onCreate returns, so the placeholder is always in place
        // before officer names are added after it.
        resetSpinnerList();
    }

    public void resetSpinnerList()
    {
        resetOfficerList();
    }

    /**
     * Empties the officer names and puts back only the placeholder; it leaves ids_officer as it
     * is.
     */
    public void resetOfficerList(){
        officerList.clear();
        officerList.add("Select Officer");
    }

    /**
     * The last known location can be null, for example when no fix has been taken yet; in that
     * case the address label keeps its layout text.
     */
    private void getCurrentLocation() {


        Task<Location> task = fusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if(location != null){
                    currentLocation = location;
                    method_geocoder();
                }
            }
        });
    }

    /**
     * Gets at most one address for currentLocation and shows its first address line; when no
     * address is found or the lookup fails with an IOException, the label is left unchanged.
     */
    private void method_geocoder() {
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> address = geocoder.getFromLocation(currentLocation.getLatitude(),currentLocation.getLongitude(),1);

            // no address may be known for this location
            if (address == null || address.isEmpty()) {
                return;
            }

            String add = address.get(0).getAddressLine(0);
            Log.i("geo", "method_geocoder: "+add);

            textViewLocation.setText(add);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides binding views it starts the location lookup and the officer list request, and fills
     * the employee labels from preferences.
     */
    private void findViewById() {
        buttonSaveVisit = findViewById(R.id.buttonSaveVisit);
        spinner_select_officer = findViewById(R.id.spinner_select_officer);
        textInputVisitDate = findViewById(R.id.textInputVisitDate);
        // Not focusable, so tapping the field opens the date picker instead of the keyboard; its
        // text therefore only comes from the picker in the d-m-y form that postVisitdetail splits.
        textInputVisitDate.setFocusable(false);
        textInputPurposeOfVisit = findViewById(R.id.textInputPurposeOfVisit);
        textInputVisitDescription = findViewById(R.id.textInputVisitDescription);
        logo = findViewById(R.id.logo);


        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Add New Visit");

        textViewLocation = findViewById(R.id.textViewLocation);
        textViewVisitEmployeeName = findViewById(R.id.textViewVisitEmployeeName);
        textViewVisitEmployeeDesignation = findViewById(R.id.textViewVisitEmployeeDesignation);


        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // From Android 13 on the location is read at once without a request here; on older
        // versions storage and fine location are asked for together, and the location is read only
        // when all three are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getCurrentLocation();
        } else {
            Dexter.withContext(getApplicationContext())
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                getCurrentLocation();
                            } else {
                                Toast.makeText(VisitActivity.this, "Allow Permission First", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues the request without showing an explanation, so the system
                            // prompt appears again.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }


        // Name and designation are read from values saved under these keys; the unit key read
        // later comes from the same store.
        String EmployeeName = PrefUtils.getFromPrefs(VisitActivity.this, "EmployeeName");
        textViewVisitEmployeeName.setText(EmployeeName);

        String DesignationName = PrefUtils.getFromPrefs(VisitActivity.this, "DesignationName");
        textViewVisitEmployeeDesignation.setText(DesignationName);



        GetOfficerList();



    }


    /**
     * Wires the save button, officer spinner, logo and date field; it depends on findViewById()
     * having run first.
     */
    private void callListener() {

        buttonSaveVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order and stop at the first failure, showing one toast; only
                // when the officer, date, purpose and description are all filled is the visit
                // posted.
                if(officerName.equalsIgnoreCase("Select Officer"))
                {
                    Toast.makeText(getApplicationContext(), "Select Officer", Toast.LENGTH_LONG).show();
                }
                else if (textInputVisitDate.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Fill Visit Date", Toast.LENGTH_LONG).show();
                }
                else if (textInputPurposeOfVisit.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Fill Purpose Of Visit", Toast.LENGTH_LONG).show();
                }
                else if (textInputVisitDescription.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Fill Visit Description", Toast.LENGTH_LONG).show();
                }
                else{
                    postVisitdetail();
                }



            }
        });




        spinner_select_officer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so choosing it stores nothing.
                if (i == 0) {
                } else {
                    officerName = String.valueOf(adapterView.getItemAtPosition(i));
                    // The spinner position is one ahead of the key list because of the
                    // placeholder: position 2 reads ids_officer.get(1), the key of the second
                    // officer the server returned.
                    officerNameID = ids_officer.get((i-1));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        logo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The logo acts as a back control and closes this screen.
                        finish();
                    }
                });

        textInputVisitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // calender class's instance and get current date , month and year from calender
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date.
                final int mYear = c.get(Calendar.YEAR); // current year
                final int mMonth = c.get(Calendar.MONTH); // current month
                final int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog

                DatePickerDialog datePickerDialog = new DatePickerDialog(VisitActivity.this,
                        R.style.DatePicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // The picker's month counts from zero, hence the +1; dayOfMonth 5
                                // and monthOfYear 2 give text starting "5-3-" followed by the
                                // year, with no zero padding.
                                textInputVisitDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
                // AlertDialog buttons exist only once the dialog has been shown, so they are
                // styled after show().
                Button positiveButton = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeButtonButton = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton.setBackgroundColor(getResources().getColor(R.color.white));
                negativeButtonButton.setBackgroundColor(getResources().getColor(R.color.white));

            }
        });

    }

    /**
     * Shows a non-cancellable progress dialog, posts the visit with values from preferences and
     * the form, and closes the dialog in both callbacks before acting on the result.
     */
    private void postVisitdetail() {
        progressDialogForPostVisitInformation = new ProgressDialog(this);
        progressDialogForPostVisitInformation.setMessage("Please wait");//set your message
        progressDialogForPostVisitInformation.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));//set your design
        progressDialogForPostVisitInformation.setCancelable(false);//Disable dismiss when touching outside the dialog
        progressDialogForPostVisitInformation.show();
        PCFApiService apiService = ApiClient.getClient(VisitActivity.this).create(PCFApiService.class);

        String employeeKey = PrefUtils.getFromPrefs(VisitActivity.this, "EmployeeKey");
        String unitkey = PrefUtils.getFromPrefs(VisitActivity.this, "Unitkey");
        String[] visitDate = textInputVisitDate.getText().toString().trim().split("[-]");
        // Reverses the picker's day-month-year text into year-month-day: "5-3-Y" splits into ["5",
        // "3", "Y"] and becomes "Y-3-5".
        String visitDateFormat = visitDate[2] + "-" + visitDate[1] + "-" + visitDate[0];


        // Arguments go in this order: employee key, unit key, reordered date, purpose, officer key
        // as text, description.
        Call<List<SaveVisitDetailsResponse>> call = apiService.postVisitdetail(employeeKey,
                unitkey,
                visitDateFormat,
                textInputPurposeOfVisit.getText().toString().trim(),
                String.valueOf(officerNameID),
                textInputVisitDescription.getText().toString().trim()
        );

        call.enqueue(new Callback<List<SaveVisitDetailsResponse>>() {
            @Override
            public void onResponse(Call<List<SaveVisitDetailsResponse>> call, Response<List<SaveVisitDetailsResponse>> response) {
                if (progressDialogForPostVisitInformation != null) {
                    progressDialogForPostVisitInformation.dismiss();
                }
                // Only the first list element is read; an empty body or a status other than "200"
                // closes the dialog and leaves the screen as it is, without a message.
                if(response.body() != null && !response.body().isEmpty())
                {
                    Log.i("response", "onResponse: "+response.body());
                    List<SaveVisitDetailsResponse> saveVisitDetailsResponses = response.body();
                    if(saveVisitDetailsResponses !=null && saveVisitDetailsResponses.get(0).getStatuscode() != null
                            && saveVisitDetailsResponses.get(0).getStatuscode().equalsIgnoreCase("200"))
                    {
                        Toast.makeText(VisitActivity.this, saveVisitDetailsResponses.get(0).getMessage().toString(), Toast.LENGTH_LONG).show();
                        Intent intentVisitDetails = new Intent(VisitActivity.this, VisitDetailsActivity.class);
                        // CLEAR_TASK together with NEW_TASK starts the details screen in a fresh
                        // task, removing this screen and everything beneath it from the back
                        // stack.
                        intentVisitDetails.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);//Flag activity clear task when a task is cleared a new task starts for that activity
                        intentVisitDetails.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//Flag activity clear top if the activity is already running
                        intentVisitDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//set new task for activity
                        startActivity(intentVisitDetails);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<SaveVisitDetailsResponse>> call, Throwable t) {
                // Runs on network or parsing failure; the dialog is closed and the error text is
                // shown in a toast.
                call.cancel();
                if (progressDialogForPostVisitInformation != null) {
                    progressDialogForPostVisitInformation.dismiss();
                }
                Toast.makeText(VisitActivity.this, "fail " + t.toString(), Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * Shows a non-cancellable progress dialog and requests the officers for the unit key from
     * preferences; every callback path closes the dialog.
     */
    private void GetOfficerList() {

        progressDialogForOfficerNameList = new ProgressDialog(VisitActivity.this);
        progressDialogForOfficerNameList.setMessage("Please wait");//set your message
        progressDialogForOfficerNameList.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));//set your design
        progressDialogForOfficerNameList.setCancelable(false);//Disable dismiss when touching outside the dialog
        progressDialogForOfficerNameList.show();

        String unitkey = PrefUtils.getFromPrefs(VisitActivity.this, "Unitkey");
        PCFApiService authApiHelper = ApiClient.getClient(VisitActivity.this).create(PCFApiService.class);
        Call<List<ApprovalOfficerResponse>> officerListCall =
                authApiHelper.getOfficerList(
                        unitkey
                );

        officerListCall.enqueue(new Callback<List<ApprovalOfficerResponse>>() {
            @Override
            public void onResponse(Call<List<ApprovalOfficerResponse>> call, Response<List<ApprovalOfficerResponse>> response) {
                if (response.body() != null && !response.body().isEmpty()) {
                    List<ApprovalOfficerResponse> approvalOfficerResponses = response.body();

                    // Only the first list element is read. A status of "200" fills the spinner,
                    // "203" shows the server's message instead, and any other only closes the
                    // dialog.
                    if (approvalOfficerResponses.get(0).getStatuscode().equalsIgnoreCase("200")) {
                        // Only the key list is cleared here; names are appended after the
                        // placeholder and keys from index 0, which keeps the shift that the
                        // selection listener relies on.
                        ids_officer.clear();
                        for (ApprovalOfficerResponse.ViewOfficerdetail officer : approvalOfficerResponses.get(0).getViewOfficerdetail()) {
                            officerList.add(officer.getEmployeeName());
                            ids_officer.add(officer.getEmployeeKey());
                        }
                        progressDialogForOfficerNameList.dismiss();
                        // The adapter is attached only after the list is filled, so the spinner
                        // shows the placeholder followed by the officers.
                        addSpinnerAdapter(spinner_select_officer, officerList);
                    }  else if (approvalOfficerResponses.get(0).getStatuscode().equalsIgnoreCase("203")) {
                        progressDialogForOfficerNameList.dismiss();
                        Toast.makeText(VisitActivity.this, approvalOfficerResponses.get(0).getMessage().toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialogForOfficerNameList.dismiss();
                    }
                } else {
                    progressDialogForOfficerNameList.dismiss();
                    // Reached when the body is null or an empty list, for example on an error
                    // response.
                    Toast.makeText(VisitActivity.this, "Oops! Something went wrong. Please try after sometime."
                            , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ApprovalOfficerResponse>> call, Throwable t) {
                // A failed request closes the dialog without a message, leaving the spinner
                // without an adapter.
                progressDialogForOfficerNameList.dismiss();
                call.cancel();
            }
        });

    }

    /**
     * The closed spinner uses the platform's simple item layout through MySpinnerAdapter's
     * getView, and the open list uses this app's spinner_item layout.
     */
    public void addSpinnerAdapter(Spinner spinner, List<String> listModels) {
        MySpinnerAdapter dataAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, listModels);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(dataAdapter);
    }

    //spinner adaptor
    private static class MySpinnerAdapter extends ArrayAdapter<String> {

        /**
         * ArrayAdapter keeps the list it is given, so the adapter shows officerList itself.
         */
        private MySpinnerAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        // Affects default (closed) state of the spinner
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Sets zero margins and black text on the closed spinner's view on each call, so
            // styling does not depend on whether the view was reused.
            int margin = 0;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);

            // The cast holds because the platform's simple spinner item layout is a single
            // TextView.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setLayoutParams(layoutParams);

            //Set the text color
            view.setTextColor(Color.BLACK);

            return view;
        }

        // Affects opened state of the spinner
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Leaves the open list unstyled, so its look comes only from the drop-down layout set
            // in addSpinnerAdapter.
            return super.getDropDownView(position, convertView, parent);
        }
    }



}
