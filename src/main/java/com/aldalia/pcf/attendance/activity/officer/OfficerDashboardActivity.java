/*
 * Shows the officer home screen with the same flow as the admin dashboard: onCreate sets an
 * edge-to-edge layout, binds the views, fills the header from saved preferences, attaches the tile
 * listeners and registers a back-press confirmation. Unlike the admin screen, the
 * attendance-details tile opens with no user-type check. DOYouWantToLogoutThisApp builds a custom
 * logout dialog and keeps it in the dialog field. Confirming removes the saved session keys and
 * restarts at the login screen in a fresh task, while closing only dismisses the dialog.
 */
package com.aldalia.pcf.attendance.activity.officer;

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
import com.aldalia.pcf.attendance.activity.AttendanceActivity;
import com.aldalia.pcf.attendance.activity.AttendanceDetailsActivity;
import com.aldalia.pcf.attendance.activity.LoginActivity;
import com.aldalia.pcf.attendance.activity.ProfileActivity;
import com.aldalia.pcf.attendance.utility.PrefUtils;

public class OfficerDashboardActivity extends AppCompatActivity {
    ImageView imageViewProfile;
    LinearLayout linearLayoutOfficerAttendance, linearLayoutOfficerAttendanceDetails,linearLayoutOfficerLogout,
    linearLayoutOfficerVisitDetails;
    TextView employeeName,designationName,sectionName;
    /**
     * Held as a field so the close button's listener, created later, dismisses the same dialog
     * instance. Each call of DOYouWantToLogoutThisApp replaces it.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_officer_dashboard);
        // Pads the root by the system-bar insets so content drawn edge to edge stays clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_officer_dashboard), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        findViewById();
        String name=PrefUtils.getFromPrefs(this,"EmployeeName");
        String designation_name=PrefUtils.getFromPrefs(this,"DesignationName");
        String sec_name=PrefUtils.getFromPrefs(this,"SectionName");
        employeeName.setText("Welcome \n"+name);
        designationName.setText(designation_name);
        sectionName.setText(sec_name);
        callListener();
        // Initialize OnBackPressedCallback
        OnBackPressedCallback callback = new OnBackPressedCallback(true/* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                new AlertDialog.Builder(OfficerDashboardActivity.this)
                        .setMessage("Are you sure you want to exit the app?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", (dialog, id) -> finish())
                        .setNegativeButton("No", null)
                        .show();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
    private void callListener() {
        imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentProfile = new Intent(OfficerDashboardActivity.this, ProfileActivity.class);
                // Passes via=officer as an extra, the same value the admin dashboard sends.
                intentProfile.putExtra("via","officer");
                intentProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentProfile);
            }
        });
        linearLayoutOfficerAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfficerDashboardActivity.this, AttendanceActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutOfficerAttendanceDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the attendance details directly; no saved UserType is consulted here.
                Intent intent = new Intent(OfficerDashboardActivity.this, AttendanceDetailsActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutOfficerVisitDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfficerDashboardActivity.this, OfficerVisitDetailsActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Opens a custom dialog from layout_logout over a transparent window background, so only the
     * layout's own drawing shows. The dialog is shown before setCancelable(false) and before its
     * listeners are attached. The window size is set last: the width is the device width in pixels
     * (deviceWidth * 7 / 7 equals deviceWidth, so 1080 stays 1080) and the height wraps the
     * content.
     */
    public void DOYouWantToLogoutThisApp() {
        DisplayMetrics displayMetrics= getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        dialog = new Dialog(OfficerDashboardActivity.this);
        dialog.setContentView(R.layout.layout_logout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back presses and outside touches don't close it; only the two text buttons do.
        dialog.setCancelable(false);
        TextView textView_logout_close, textView_logout;
        textView_logout_close = dialog.findViewById(R.id.textView_logout_close);
        textView_logout = dialog.findViewById(R.id.textViewLogout);
        textView_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes eleven session keys one by one, including the stored coordinates, the
                // time limits and Diameter. Keys must be spelled exactly as they were saved, such
                // as MaxtTime, or the stored value stays in place.
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"Unitkey");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"EmployeeName");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"EmployeeKey");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"SectionName");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"DesignationName");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"UserType");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"Latitude");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"Longitude");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"MinTime");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"MaxtTime");
                PrefUtils.removeFromSharedPreferences(OfficerDashboardActivity.this,"Diameter");
                Toast.makeText(OfficerDashboardActivity.this, "Logged Out Successfully", Toast.LENGTH_LONG).show();
                // CLEAR_TASK together with NEW_TASK empties the current task before LoginActivity
                // starts, so back from the login screen cannot return to this dashboard or any
                // screen under it. finish() also ends this activity.
                Intent mainActivity = new Intent(OfficerDashboardActivity.this, LoginActivity.class);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainActivity);
                finish();
            }
        });
        textView_logout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(deviceWidth * 7 / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Looks up views from activity_officer_dashboard. It must follow setContentView and come
     * before callListener, whose listeners use these fields.
     */
    private void findViewById()
    {
        imageViewProfile=findViewById(R.id.imageViewProfile);
        linearLayoutOfficerAttendance=findViewById(R.id.linearLayoutOfficerAttendance);
        linearLayoutOfficerAttendanceDetails=findViewById(R.id.linearLayoutOfficerAttendanceDetails);
        linearLayoutOfficerVisitDetails=findViewById(R.id.linearLayoutOfficerVisitDetails);
        employeeName=findViewById(R.id.employeeName);
        designationName=findViewById(R.id.designationName);
        sectionName=findViewById(R.id.sectionName);
    }
}
