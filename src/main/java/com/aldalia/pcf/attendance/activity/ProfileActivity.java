/*
 * Shows the signed-in employee's name, designation, section and unit, read from the preferences
 * that the login screen stored, and offers a logout. Tapping the logo closes the screen. The
 * logout button opens a confirmation dialog whose confirm action removes stored login keys, starts
 * LoginActivity in a fresh task and finishes this activity; its close action only dismisses the
 * dialog.
 */
package com.aldalia.pcf.attendance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.utility.PrefUtils;

public class ProfileActivity extends AppCompatActivity {

    Button logout_pcf_attendance;
    ImageView logo ;
    TextView textViewEmployeeName , textViewDesignationName , textViewSectionName , textViewUnitName;

    /**
     * Holds the logout confirmation so the listeners created with it can dismiss it; a new Dialog
     * is built on each logout tap.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_profile);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.profile), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Views must be bound first, because calllistener attaches listeners to the logo and
        // logout fields.
        findViewById();
        calllistener();
    }

    private void calllistener() {
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logout_pcf_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DOYouWantToLogoutThisApp();
            }
        });
    }

    /**
     * Inflates layout_logout into a plain Dialog with a transparent window background, so only the
     * layout's own drawing shows. setCancelable(false) means Back and outside taps don't close it;
     * only its two text views do.
     */
    public void DOYouWantToLogoutThisApp() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        dialog = new Dialog(ProfileActivity.this);
        dialog.setContentView(R.layout.layout_logout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);
        TextView textView_logout_close = dialog.findViewById(R.id.textView_logout_close);
        TextView textView_logout = dialog.findViewById(R.id.textViewLogout);

        textView_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the login data one key at a time, using the same key strings
                // LoginActivity saves. UnitName is not among the removed keys and stays in
                // preferences.
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "Unitkey");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "EmployeeName");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "EmployeeKey");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "SectionName");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "DesignationName");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "UserType");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "Latitude");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "Longitude");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "MinTime");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "MaxtTime");
                PrefUtils.removeFromSharedPreferences(ProfileActivity.this, "Diameter");

                Toast.makeText(ProfileActivity.this, "Logged Out Successfully", Toast.LENGTH_LONG).show();
                Intent mainActivity = new Intent(ProfileActivity.this, LoginActivity.class);
                // CLEAR_TASK with NEW_TASK discards the existing back stack, so Back from the
                // login screen can't reach a dashboard.
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainActivity);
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

        // Applied after show() to set the window to the full screen width; width * 7 / 7 equals
        // width, so 1080 pixels stays 1080. The height wraps the content.
        dialog.getWindow().setLayout(width * 7 / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Besides binding views, fills the four text views from preferences. The values are read once
     * from onCreate, so changes made while the screen is open are not shown.
     */
    private void findViewById() {
        logout_pcf_attendance = findViewById(R.id.logout_pcf_attendance);
        logo = findViewById(R.id.logo);
        textViewEmployeeName = findViewById(R.id.textViewEmployeeName);
        textViewDesignationName = findViewById(R.id.textViewDesignationName);
        textViewSectionName = findViewById(R.id.textViewSectionName);
        textViewUnitName = findViewById(R.id.textViewUnitName);
        String name = PrefUtils.getFromPrefs(this, "EmployeeName");
        textViewEmployeeName.setText(name);

        String designationName = PrefUtils.getFromPrefs(this, "DesignationName");
        textViewDesignationName.setText(designationName);

        String sectionName = PrefUtils.getFromPrefs(this, "SectionName");
        textViewSectionName.setText(sectionName);

        String unitName = PrefUtils.getFromPrefs(this, "UnitName");
        textViewUnitName.setText(unitName);
    }
}
