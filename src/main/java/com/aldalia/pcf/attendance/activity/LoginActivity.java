/*
 * Collects a user name and password, rejects either one when empty, shows a blocking progress
 * dialog and sends both through the Retrofit PCFApiService login call built by ApiClient. The
 * first element of the response list decides the outcome. A status code "200" with status
 * "success" stores the first login record's fields in preferences through PrefUtils and opens the
 * dashboard for the stored user type. A "203" with "Fail" shows the server's message in a warning
 * dialog. The progress dialog field is created by the click handler and dismissed by the network
 * callbacks and the permission result handler.
 */
package com.aldalia.pcf.attendance.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.activity.admin.AdminDashboardActivity;
import com.aldalia.pcf.attendance.activity.officer.OfficerDashboardActivity;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.models.LoginResponse;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    String Token;
    EditText pcf_attendance_user_id , pcf_attendance_user_password;
    Button login_pcf_attendance;
    /**
     * Created by the login click handler and dismissed by the callbacks; it stays null until the
     * first login attempt, which is why every dismiss is guarded.
     */
    ProgressDialog dialog;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so results carrying
     * any other code fall through to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_login);
        // Pads the root layout by the system bar insets, because edge-to-edge drawing would
        // otherwise put content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_login), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // findViewById must run before callListener, since the listener is attached to the button
        // field that it fills in.
        findViewById();
        callListener();
        checkAndGrantPermissions();

        // Replaces the default Back behaviour, which would close the activity at once, with a
        // confirmation that can't be cancelled; "Yes" finishes the activity and "No" only closes
        // the dialog.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new AlertDialog.Builder(LoginActivity.this)
                        .setMessage("Are you sure you want to exit the app?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", (dialogInterface, id) -> finish())
                        .setNegativeButton("No", null)
                        .show();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Builds a list of the permissions that are currently denied and asks for all of them in one
     * system request, or requests nothing when the list is empty. The three read checks all test
     * the READ_EXTERNAL_STORAGE result, so a denied read adds that permission plus
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
     */
    private void checkAndGrantPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readstorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writestorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int location_course = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        int location_fine = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> permissions = new ArrayList<>();
        if (camera == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (readstorage == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (readstorage == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        if (readstorage == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        }
        if (writestorage == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (location_course == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (location_fine == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!permissions.isEmpty()) {
            // The array is sized to the list, so toArray fills it in place; for example, a denied
            // camera and a denied fine location give a two-element request.
            requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_CODE);
        } else {
            // Since this runs from onCreate before any login click, dialog is normally still null
            // here.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {

            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i]== PackageManager.PERMISSION_GRANTED){
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shares its name with the Activity method; the calls inside take an id argument, so they
     * resolve to the framework overload rather than recursing.
     */
    private void findViewById(){
        login_pcf_attendance = findViewById(R.id.login_pcf_attendance);
        pcf_attendance_user_id = findViewById(R.id.pcf_attendance_user_id);
        pcf_attendance_user_password = findViewById(R.id.pcf_attendance_user_password);
    }

    /**
     * Shows msg as a long toast; the click handler uses it for the empty-field messages.
     */
    private void Alert(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    private void callListener() {
        login_pcf_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read exactly as typed, without trimming, so a value made only of
                // spaces passes the emptiness checks.
                String attendance_user_id = pcf_attendance_user_id.getText().toString();
                String attendance_user_password = pcf_attendance_user_password.getText().toString();
                // The user name is checked first, so when both fields are empty only "Fill User
                // Name" appears.
                if (attendance_user_id.isEmpty()) {
                    Alert("Fill User Name");
                } else if (attendance_user_password.isEmpty()) {
                    Alert("Fill Password");
                } else {
                    // ProgressDialog.show already displays the indeterminate dialog; it is kept in
                    // the field so that getLogin's callbacks can dismiss it.
                    dialog = ProgressDialog.show(LoginActivity.this,
                            "LOGIN",
                            "Please wait...",
                            true);
                    dialog.show();
                    getLogin(attendance_user_id , attendance_user_password);
                }
            }
        });
    }


        /**
         * Sends the credentials with enqueue, so the call runs in the background. Retrofit on
         * Android delivers onResponse and onFailure on the main thread, which lets them touch
         * dialogs and start activities directly.
         */
        private void getLogin( String userName, String password) {
            PCFApiService apiService = ApiClient.getClient(this).create(PCFApiService.class);
            Call<List<LoginResponse>> LoginCall = apiService.login(userName, password);
            LoginCall.enqueue(new Callback<List<LoginResponse>>() {
                @Override
                public void onResponse(Call<List<LoginResponse>> call, Response<List<LoginResponse>> response) {
                    // The dialog is dismissed before the body is examined, so it closes on every
                    // response, whatever its content.
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    // A null body, as with a non-2xx HTTP status, or an empty list shows the
                    // failure dialog without the icon.
                    if (response.body() != null && !response.body().isEmpty()) {
                        Log.i("response", "onResponse: " + response.body());
                        List<LoginResponse> loginResponse = response.body();
                        if (loginResponse != null) {
                            // Only the first list element is examined. Code and status are
                            // compared without regard to case after null checks, so statuscode
                            // "200" with status "SUCCESS" counts as success. A response matching
                            // neither this branch nor the "203"/"Fail" one leaves the screen
                            // unchanged, with no message.
                            if (loginResponse.get(0).getStatuscode() != null && loginResponse.get(0).getStatuscode().equalsIgnoreCase("200") && loginResponse.get(0).getStatus() != null && loginResponse.get(0).getStatus().equalsIgnoreCase("success")) {
                                // Every value comes from the first record of getViewLogin().
                                // MinTime and MaxtTime fall back to "0:0:0" and Diameter to "0"
                                // when null, while the other fields are stored as returned.
                                // ProfileActivity reads these keys by the same strings.
                                PrefUtils.saveToPrefs(LoginActivity.this, "EmployeeName", loginResponse.get(0).getViewLogin().get(0).getEmployeeName());
                                PrefUtils.saveToPrefs(LoginActivity.this, "DesignationName", loginResponse.get(0).getViewLogin().get(0).getDesignationName());
                                PrefUtils.saveToPrefs(LoginActivity.this, "SectionName", loginResponse.get(0).getViewLogin().get(0).getSectionName());
                                PrefUtils.saveToPrefs(LoginActivity.this, "UserType", loginResponse.get(0).getViewLogin().get(0).getUserType());
                                PrefUtils.saveToPrefs(LoginActivity.this, "Unitkey", loginResponse.get(0).getViewLogin().get(0).getUnitkey().toString());
                                PrefUtils.saveToPrefs(LoginActivity.this, "EmployeeKey", loginResponse.get(0).getViewLogin().get(0).getEmployeeKey().toString());
                                PrefUtils.saveToPrefs(LoginActivity.this, "Latitude", loginResponse.get(0).getViewLogin().get(0).getLatitude().toString());
                                PrefUtils.saveToPrefs(LoginActivity.this, "Longitude", loginResponse.get(0).getViewLogin().get(0).getLongitude().toString());
                                PrefUtils.saveToPrefs(LoginActivity.this, "UnitName", loginResponse.get(0).getViewLogin().get(0).getUnitName().toString());
                                PrefUtils.saveToPrefs(LoginActivity.this, "MinTime", loginResponse.get(0).getViewLogin().get(0).getMintime()!= null ?loginResponse.get(0).getViewLogin().get(0).getMintime().toString() : "0:0:0" );
                                PrefUtils.saveToPrefs(LoginActivity.this, "MaxtTime", loginResponse.get(0).getViewLogin().get(0).getMaxttime()!=null ?loginResponse.get(0).getViewLogin().get(0).getMaxttime().toString() : "0:0:0");
                                PrefUtils.saveToPrefs(LoginActivity.this, "Diameter", loginResponse.get(0).getViewLogin().get(0).getDiameter()!=null ? loginResponse.get(0).getViewLogin().get(0).getDiameter().toString() : "0");

                                // The user type is read back from preferences rather than from the
                                // response. It is matched without regard to case against
                                // "Officer", "User" and "Super Admin"; any other value keeps the
                                // stored data but opens no screen.
                                String userType = PrefUtils.getFromPrefs(LoginActivity.this, "UserType");
                                if (userType.equalsIgnoreCase("Officer")) {
                                    Toast.makeText(LoginActivity.this, "Login Successfully ", Toast.LENGTH_LONG).show();
                                    Intent intentDashborad = new Intent(LoginActivity.this, OfficerDashboardActivity.class);
                                    // CLEAR_TASK together with NEW_TASK removes the login screen
                                    // from the back stack, so Back from the dashboard can't return
                                    // here.
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intentDashborad);

                                } else if (userType.equalsIgnoreCase("User")) {
                                    Toast.makeText(LoginActivity.this, "Login Successfully ", Toast.LENGTH_LONG).show();
                                    Intent intentDashborad = new Intent(LoginActivity.this, DashboardActivity.class);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intentDashborad);
                                }
                                else if (userType.equalsIgnoreCase("Super Admin")) {
                                    Toast.makeText(LoginActivity.this, "Login Successfully ", Toast.LENGTH_LONG).show();
                                    Intent intentDashborad = new Intent(LoginActivity.this, AdminDashboardActivity.class);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intentDashborad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intentDashborad);
                                }
                            }
                            else if (loginResponse.get(0).getStatuscode() != null && loginResponse.get(0).getStatuscode().equalsIgnoreCase("203") && loginResponse.get(0).getStatus() != null && loginResponse.get(0).getStatus().equalsIgnoreCase("Fail")) {
                                // The server's message becomes the text of the dialog with the
                                // warning icon, which is kept for failures the server reports.
                                showLoginFailAlertDialog(loginResponse.get(0).getMessage().toString());
                            }
                        }
                    } else {
                        showLoginFailDialog("Oops! Something went wrong. Please try after sometime.");
                    }

                }

                @Override
                public void onFailure(Call<List<LoginResponse>> call, Throwable t) {
                    // Runs for transport or conversion errors, not for HTTP error statuses; the
                    // toast shows the throwable's toString text.
                    call.cancel();
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    Toast.makeText(LoginActivity.this, "fail "+t.toString(), Toast.LENGTH_LONG).show();

                }
            });

        }
    /**
     * Shows the failure dialog with the warning icon; OK only dismisses it.
     */
    private void showLoginFailAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Login Failed");
        builder.setMessage(msg);
        builder.setIcon(R.drawable.warning);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Same dialog without the icon, used when the body is missing or empty.
     */
    private void showLoginFailDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Login Failed");
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
