/*
 * Shows the admin home screen: onCreate inflates the layout, pads it for the system bars, binds
 * the views, fills the header from the values PrefUtils returns for EmployeeName, DesignationName
 * and SectionName, then wires the tile clicks and a back-press exit prompt. The order matters,
 * because the header text and the click listeners use fields that findViewById() assigns only
 * after setContentView has run. Each tile starts another screen on top of this one. The
 * attendance-details tile opens only when the saved UserType equals Super Admin, ignoring case.
 */
package com.aldalia.pcf.attendance.activity.admin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.activity.AttendanceActivity;
import com.aldalia.pcf.attendance.activity.ProfileActivity;
import com.aldalia.pcf.attendance.activity.officer.OfficerVisitDetailsActivity;
import com.aldalia.pcf.attendance.utility.PrefUtils;

public class AdminDashboardActivity extends AppCompatActivity {
    ImageView imageViewProfile;
    LinearLayout linearLayoutOfficerAttendance, linearLayoutOfficerAttendanceDetails,linearLayoutOfficerLogout,
    linearLayoutOfficerVisitDetails;
    TextView employeeName,designationName,sectionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_admin_dashboard);
        // With edge-to-edge on, content draws behind the status and navigation bars, so the root
        // is padded by their insets. The insets are returned unconsumed so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.admin_dashboard), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        findViewById();
        String name=PrefUtils.getFromPrefs(this,"EmployeeName");
        String designation_name=PrefUtils.getFromPrefs(this,"DesignationName");
        String sec_name=PrefUtils.getFromPrefs(this,"SectionName");
        // The newline puts the name on its own line below Welcome.
        employeeName.setText("Welcome \n"+name);
        designationName.setText(designation_name);
        sectionName.setText(sec_name);
        callListener();
        // Initialize OnBackPressedCallback
        OnBackPressedCallback callback = new OnBackPressedCallback(true/* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                new AlertDialog.Builder(AdminDashboardActivity.this)
                        .setMessage("Are you sure you want to exit the app?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", (dialog, id) -> finish())
                        .setNegativeButton("No", null)
                        .show();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
    /**
     * Must run after findViewById(), since every listener is attached to a field that method
     * assigns.
     */
    private void callListener() {
        imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentProfile = new Intent(AdminDashboardActivity.this, ProfileActivity.class);
                intentProfile.putExtra("via","officer");
                // The profile intent carries the extra via=officer and NEW_TASK, exactly as the
                // officer dashboard sends it.
                intentProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentProfile);
            }
        });
        linearLayoutOfficerAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdminDashboardActivity.this, AttendanceActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutOfficerAttendanceDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any other saved user type the click does nothing and shows no message.
                if (PrefUtils.getFromPrefs(AdminDashboardActivity.this,"UserType").equalsIgnoreCase("Super Admin")){
                    Intent intent = new Intent(AdminDashboardActivity.this, AdminAttendanceDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
        linearLayoutOfficerVisitDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdminDashboardActivity.this, OfficerVisitDetailsActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * A no-argument helper, separate from the framework findViewById(int) that it calls. Each
     * lookup needs the layout already set, or it yields null.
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
