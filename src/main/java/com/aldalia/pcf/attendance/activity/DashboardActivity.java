/*
 * Home screen shown after login. It fills the header with the employee name, designation and
 * section read from shared preferences, and sends taps on each tile to the attendance, attendance
 * details, visit, visit details or profile screen. The back button is intercepted by a
 * confirmation dialog that finishes the activity only on Yes. Logout opens a custom dialog;
 * confirming it removes the stored session keys and starts LoginActivity in a fresh task, so back
 * cannot return here.
 */
package com.aldalia.pcf.attendance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.utility.PrefUtils;

public class DashboardActivity extends AppCompatActivity {

    ImageView imageViewProfile;
    TextView employeeName,designationName,sectionName;
    LinearLayout linearLayoutAttendance,linearLayoutVisit,linearLayoutAttendanceDetails,linearLayoutVisitDetails,linearLayoutLogout;

    /**
     * Holds the current logout dialog so its own click listeners can dismiss it; each logout tap
     * builds a new one.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_dashboard);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_dashboard), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Initialize views
        findViewById();

        String name = PrefUtils.getFromPrefs(DashboardActivity.this, "EmployeeName");
        String designation_name = PrefUtils.getFromPrefs(DashboardActivity.this, "DesignationName");
        String sec_name = PrefUtils.getFromPrefs(DashboardActivity.this, "SectionName");

        // The newline puts the name on the line below the greeting.
        employeeName.setText("Welcome \n"+name);
        designationName.setText(designation_name);
        sectionName.setText(sec_name);

        // Set listeners
        callListener();

        // Implementing OnBackPressedCallback
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // The callback is created enabled, so system back never closes the screen directly; it
            // only asks first.
            @Override
            public void handleOnBackPressed() {
                new AlertDialog.Builder(DashboardActivity.this)
                        .setMessage("Are you sure you want to exit the app?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            finish(); // Close the activity
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        };
        // Registering with this activity as lifecycle owner ties the callback to its lifecycle, so
        // it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    private void callListener() {

        imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentProfile = new Intent(DashboardActivity.this, ProfileActivity.class);
                // ProfileActivity receives "user" under "via" here, while the profile intent in
                // AttendanceDetailsActivity sets no such extra.
                intentProfile.putExtra("via", "user");
                intentProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentProfile);
            }
        });

        linearLayoutAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redirect to Mark Attendance
                Intent intent = new Intent(DashboardActivity.this,AttendanceActivity.class);
                startActivity(intent);
            }
        });

        linearLayoutAttendanceDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redirect to Attendance Details
                Intent intent = new Intent(DashboardActivity.this,AttendanceDetailsActivity.class);
                startActivity(intent);
            }
        });

        linearLayoutVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redirect to Visit
                Intent intent = new Intent(DashboardActivity.this, VisitActivity.class);
                startActivity(intent);
            }
        });

        linearLayoutVisitDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redirect to Visit Details
                Intent intent = new Intent(DashboardActivity.this,VisitDetailsActivity.class);
                startActivity(intent);
            }
        });

        linearLayoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DOYouWantToLogoutThisApp();
            }
        });

    }

    private void findViewById() {
        imageViewProfile = findViewById(R.id.imageViewProfile);
        employeeName = findViewById(R.id.employeeName);
        designationName = findViewById(R.id.designationName);
        sectionName = findViewById(R.id.sectionName);
        linearLayoutAttendance = findViewById(R.id.linearLayoutAttendance);
        linearLayoutVisit = findViewById(R.id.linearLayoutVisit);
        linearLayoutAttendanceDetails = findViewById(R.id.linearLayoutAttendanceDetails);
        linearLayoutVisitDetails = findViewById(R.id.linearLayoutVisitDetails);
        linearLayoutLogout = findViewById(R.id.linearLayoutLogout);
    }

 /**
  * Builds and shows a non-cancelable custom dialog, so back and outside taps do nothing, and only
  * its close or logout text dismisses it. The screen width is read first and applied at the end.
  */
 public void DOYouWantToLogoutThisApp(){
     DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
     int width = displayMetrics.widthPixels;

     // Create a new Dialog instance
     dialog = new Dialog(DashboardActivity.this);

     // Set the custom layout for the dialog
     dialog.setContentView(R.layout.layout_logout);
     // A transparent window background lets the custom layout's own background and shape show
     // without the default dialog frame.
     dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

     // Show the dialog
     dialog.show();
     // Takes effect even though it runs after show().
     dialog.setCancelable(false);

     TextView textView_logout_close = dialog.findViewById(R.id.textView_logout_close);
     TextView textView_logout = dialog.findViewById(R.id.textViewLogout);

     textView_logout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

             // Eleven keys are removed one by one. Each string must match the key it was stored
             // under exactly, and any stored key not listed here survives logout.
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this, "Unitkey");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this,"EmployeeName");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this,"EmployeeKey");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this,"SectionName");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this,"DesignationName");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this,"UserType");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this, "Latitude");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this, "Longitude");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this, "MinTime");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this, "MaxtTime");
             PrefUtils.removeFromSharedPreferences(DashboardActivity.this, "Diameter");

             Toast.makeText(DashboardActivity.this, "Logged Out Successfully", Toast.LENGTH_LONG).show();
             Intent mainActivity = new Intent(DashboardActivity.this, LoginActivity.class);
             // CLEAR_TASK takes effect only together with NEW_TASK; together they empty the task
             // so LoginActivity becomes its only activity.
             mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
             mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             startActivity(mainActivity);
             // Dismissing before finish() keeps the dialog window from outliving its activity.
             dialog.dismiss();
             finish();
         }
     });

     textView_logout_close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             dialog.dismiss();
         }
     });

     // width*7/7 equals the full width in pixels, e.g. 1080 gives 1080, and setting it after
     // show() resizes the window already on screen.
     dialog.getWindow().setLayout(width*7/7, WindowManager.LayoutParams.WRAP_CONTENT);
 }
}
