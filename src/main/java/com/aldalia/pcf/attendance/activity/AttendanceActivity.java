/*
 * Runs the attendance screen. On start it reads the device's last known location and compares it
 * with an office point and radius stored in preferences. It then asks the server whether the
 * employee has checked in today and shows either the check-in or the check-out panel. Tapping a
 * panel opens the camera on a temp file; onActivityResult decodes the picture, scales it so its
 * longer side is 600 pixels, saves it as a JPEG and keeps that File for upload. A send button then
 * posts the photo with unit key, employee key, date, time and coordinates as a multipart request,
 * and on success opens the dashboard for the stored user type. Fields carry state between these
 * asynchronous steps, and no send can happen until the location callback has set currentLocation.
 */
package com.aldalia.pcf.attendance.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.aldalia.pcf.attendance.R;
import com.aldalia.pcf.attendance.activity.admin.AdminDashboardActivity;
import com.aldalia.pcf.attendance.activity.officer.OfficerDashboardActivity;
import com.aldalia.pcf.attendance.apis.ApiClient;
import com.aldalia.pcf.attendance.apis.PCFApiService;
import com.aldalia.pcf.attendance.models.CheckInTimeStatusResponse;
import com.aldalia.pcf.attendance.models.SaveAttendanceResponse;
import com.aldalia.pcf.attendance.utility.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.threeten.bp.LocalTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all screen state in fields because the camera result, the location task and the Retrofit
 * callbacks arrive at different times and each needs what the earlier steps left behind.
 */
public class AttendanceActivity extends AppCompatActivity {
    ImageView imageViewProfile;
    TextView textViewAttendanceDate, textViewAttendanceTime, textViewAttendanceLabel, textViewAttendanceCheckInTime,
            textViewLocationCheckIn, textViewLocationCheckOut;
    LinearLayout linearLayoutCheckOut, linearLayoutCheckIn;
    ImageView imageViewCheckIn, imageViewCheckOut;
    /**
     * Absolute path of the latest temp file handed to the camera. It is written just before each
     * capture intent starts and read back in onActivityResult. It stays empty until a panel has
     * launched a capture.
     */
    String currentPhotoPath = "";
    /**
     * Set by persistImage to the resized JPEG it last wrote, and cleared there if the write fails.
     * PostAttendanceData attaches the photo only when this is non-null.
     */
    File image_file_attendance_photo = null;
    /**
     * Request codes let onActivityResult tell a check-in capture from a check-out capture; both
     * launches otherwise build the file and intent the same way.
     */
    private final static int CAMERA_REQUEST = 1888;
    private final static int CAMERA_REQUEST_CHECK_OUT = 1889;
    /**
     * Holds the decoded and then resized capture. persistImage compares its argument with this
     * field by reference, so it writes only when handed this exact object.
     */
    Bitmap action_image_bitmap;
    /**
     * Null until the last-known-location task returns a non-null fix. Both send buttons refuse to
     * post while it is null, and PostAttendanceData reads its coordinates.
     */
    Location currentLocation;
    FusedLocationProviderClient fusedLocationProviderClient;
    Geocoder geocoder;
    Button login_pcf_attendance_checkin, login_pcf_attendance_checkout;
    /**
     * Progress dialogs opened by the check-in and check-out buttons. The attendance callbacks
     * dismiss whichever is non-null, and the status callback also dismisses the check-in one.
     */
    ProgressDialog dialog, dialog_check_out;
    ImageView logo;

    /**
     * Set by getCurrentLocation: true when the fix is within the stored Diameter plus 80 metres of
     * the office point, false otherwise. It stays false until a fix arrives.
     */
    boolean inOffice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws behind the system bars; the insets listener below then pads the root view by the
        // bar sizes so content is not covered.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_attendance);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_attendance), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Binds the views, fills the date and time labels and starts the location lookup, whose
        // callback later runs the status query.
        findViewById();
        callListener();
        // Loads the time-zone data that LocalTime.now() needs in isCurrentTimeInRange. It can come
        // after findViewById because that method is reached only from the location and Retrofit
        // callbacks. Those run on the main thread after onCreate has returned.
        AndroidThreeTen.init(this);
    }

    /**
     * Wires every click handler. It must run after findViewById, since each field used here has to
     * be bound already.
     */
    private void callListener() {
        imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentProfile = new Intent(AttendanceActivity.this, ProfileActivity.class);
                intentProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentProfile);
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo closes this screen and returns to the activity beneath it in
                // the back stack.
                finish();
            }
        });
        //linearLayoutCheckIn
        linearLayoutCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 33 the camera opens with no runtime permission request here. Older
                // versions first ask for storage and camera permissions through Dexter, and open
                // the camera only when all three are granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    String fileName = "photo";
                    File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    try {
                        // createTempFile inserts a generated number between prefix and suffix, so
                        // each tap gets a fresh file in the app-specific Pictures directory and
                        // earlier captures are not overwritten.
                        File imageFile = File.createTempFile(fileName, ".jpg", storageDirectory);
                        currentPhotoPath = imageFile.getAbsolutePath();
                        // The camera app receives a content URI from FileProvider rather than a
                        // raw path. The authority string has to match the provider declared for
                        // this app, or getUriForFile throws and the catch below shows the error.
                        Uri imageUri = FileProvider.getUriForFile(AttendanceActivity.this, "com.aldalia.pcf.attendance.fileprovider", imageFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full picture into that file.
                        // This is why onActivityResult decodes currentPhotoPath instead of reading
                        // data from the result intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST);
                    } catch (Exception ex) {
                        // A failure creating the file or resolving the URI is shown as a toast,
                        // and no camera activity starts.
                        Toast.makeText(AttendanceActivity.this, "Camera Error!!" + ex.toString(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Dexter.withContext(AttendanceActivity.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        String fileName = "photo";
                                        File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                        try {
                                            File imageFile = File.createTempFile(fileName, ".jpg", storageDirectory);
                                            currentPhotoPath = imageFile.getAbsolutePath();
                                            Uri imageUri = FileProvider.getUriForFile(AttendanceActivity.this, "com.aldalia.pcf.attendance.fileprovider", imageFile);
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(intent, CAMERA_REQUEST);
                                        } catch (Exception ex) {
                                            Toast.makeText(AttendanceActivity.this, "Camera Error!!" + ex.toString(), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        // If any one of the three permissions is refused, no
                                        // capture starts and only this toast appears.
                                        Toast.makeText(AttendanceActivity.this, "Please Allow All the Permission", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // Continues the request so the permission prompt is shown
                                    // again; the toast is only informational.
                                    permissionToken.continuePermissionRequest();
                                    Toast.makeText(AttendanceActivity.this, "continue permission", Toast.LENGTH_SHORT).show();
                                }
                            }).check();
                }

            }
        });
        // (linearLayoutCheckOut)
        linearLayoutCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same capture flow as the check-in panel. It differs only in
                // CAMERA_REQUEST_CHECK_OUT, which routes the result to the check-out branch of
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    String fileName = "photo";
                    File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    try {
                        File imageFile = File.createTempFile(fileName, ".jpg", storageDirectory);
                        currentPhotoPath = imageFile.getAbsolutePath();
                        Uri imageUri = FileProvider.getUriForFile(AttendanceActivity.this, "com.aldalia.pcf.attendance.fileprovider", imageFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CHECK_OUT);
                    } catch (Exception ex) {
                        Toast.makeText(AttendanceActivity.this, "Camera Error!!" + ex.toString(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Dexter.withContext(AttendanceActivity.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        String fileName = "photo";
                                        File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                        try {
                                            File imageFile = File.createTempFile(fileName, ".jpg", storageDirectory);
                                            currentPhotoPath = imageFile.getAbsolutePath();
                                            Uri imageUri = FileProvider.getUriForFile(AttendanceActivity.this, "com.aldalia.pcf.attendance.fileprovider", imageFile);
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            // Also writes currentPhotoPath, so a check-out capture
                                            // replaces the path left by any earlier check-in
                                            // capture.
                                            startActivityForResult(intent, CAMERA_REQUEST_CHECK_OUT);
                                        } catch (Exception ex) {
                                            Toast.makeText(AttendanceActivity.this, "Camera Error!!" + ex.toString(), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(AttendanceActivity.this, "Please Allow All the Permission", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    permissionToken.continuePermissionRequest();
                                    Toast.makeText(AttendanceActivity.this, "continue permission", Toast.LENGTH_SHORT).show();
                                }
                            }).check();
                }
            }
        });

        //login_pcf_attendance_checkout  login_pcf_attendance_checkin
        login_pcf_attendance_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ProgressDialog.show() already displays the dialog, so the next show() call
                // changes nothing. The dialog is dismissed in the response callback of
                // PostAttendanceData(). Without a location nothing is posted.
                if (currentLocation == null) {
                    Toast.makeText(AttendanceActivity.this, "Location not found, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                dialog_check_out = ProgressDialog.show(AttendanceActivity.this, "Check-Out", "Please wait...", true);
                dialog_check_out.show();
                PostAttendanceData();
            }
        });
        login_pcf_attendance_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same null-location guard and flow as the check-out button. PostAttendanceData
                // sends no field that tells the two buttons apart; only the dialog title and the
                // field holding it differ.
                if (currentLocation == null) {
                    Toast.makeText(AttendanceActivity.this, "Location not found, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                dialog = ProgressDialog.show(AttendanceActivity.this, "Check-In", "Please wait...", true);
                dialog.show();
                PostAttendanceData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception thrown while decoding or updating views is rethrown as a RuntimeException
        // and is not caught here. A cancelled capture, or any resultCode other than RESULT_OK,
        // skips both branches and changes nothing.
        try {
            // CAMERA_REQUEST = 1888
            if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
                // decodeFile returns null for an empty or unreadable file. That clears the preview
                // image, and the null checks below then skip the resize and the save.
                action_image_bitmap = BitmapFactory.decodeFile(currentPhotoPath);
                // Whatever inOffice holds, the check-in panel ends up visible and the check-out
                // panel hidden.
                if (inOffice){
                    linearLayoutCheckOut.setVisibility(View.GONE);
                    linearLayoutCheckIn.setVisibility(View.VISIBLE);
                }
                else {
                    linearLayoutCheckOut.setVisibility(View.GONE);
                    linearLayoutCheckIn.setVisibility(View.VISIBLE);
                }
                imageViewCheckIn.setImageBitmap(action_image_bitmap);
                imageViewCheckIn.setVisibility(View.VISIBLE);
                imageViewCheckOut.setVisibility(View.GONE);

                textViewAttendanceLabel.setText("Check-In");
                textViewAttendanceLabel.setVisibility(View.VISIBLE);
                login_pcf_attendance_checkin.setVisibility(View.VISIBLE);
                login_pcf_attendance_checkout.setVisibility(View.GONE);

                // The pattern yyyyMMdd_HH_mm_ss names the saved copy. Two captures within the same
                // second get the same name, and the later one replaces the earlier file.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
                String formattedDate = df.format(c.getTime());
                if (action_image_bitmap != null) {
                    // Scaled so the longer side is 600 pixels before saving, which bounds the size
                    // of the file later uploaded.
                    action_image_bitmap = getResizedBitmap(action_image_bitmap, 600);
                    if (action_image_bitmap != null) {
                        persistImage(action_image_bitmap, formattedDate, "iv_attendance_photo");
                    }
                }
            }
            //capture image for check_out
            //CAMERA_REQUEST_CHECK_OUT = 1889
            if (requestCode == CAMERA_REQUEST_CHECK_OUT && resultCode == Activity.RESULT_OK) {
                // Mirrors the check-in branch, with the same decode, resize and save. Here the
                // check-out preview, panel and button are made visible instead.
                action_image_bitmap = BitmapFactory.decodeFile(currentPhotoPath);
                imageViewCheckOut.setImageBitmap(action_image_bitmap);
                imageViewCheckOut.setVisibility(View.VISIBLE);
                imageViewCheckIn.setVisibility(View.GONE);
                if (inOffice){
                    linearLayoutCheckOut.setVisibility(View.VISIBLE);
                    linearLayoutCheckIn.setVisibility(View.GONE);
                }
                else {
                    linearLayoutCheckOut.setVisibility(View.VISIBLE);
                    linearLayoutCheckIn.setVisibility(View.GONE);
                }
                textViewAttendanceLabel.setText("Check-Out");
                textViewAttendanceLabel.setVisibility(View.VISIBLE);
                login_pcf_attendance_checkout.setVisibility(View.VISIBLE);
                login_pcf_attendance_checkin.setVisibility(View.GONE);

                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
                String formattedDate = df.format(c.getTime());
                if (action_image_bitmap != null) {
                    action_image_bitmap = getResizedBitmap(action_image_bitmap, 600);
                    if (action_image_bitmap != null) {
                        // Saved under the same photo type as check-in, so
                        // image_file_attendance_photo points at whichever capture was saved last.
                        persistImage(action_image_bitmap, formattedDate, "iv_attendance_photo");
                    }
                }
            }

        } catch (Exception exception) {
            throw new RuntimeException("After onActivityResult ERROR : " + exception.toString());
        }
    }

    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // For 4000x3000 the ratio is 1.333, so width becomes 600 and height (int)(600/1.333) =
        // 450. For 3000x4000 the ratio is 0.75, giving height 600 and width 450. A square image
        // takes the else branch and becomes 600x600, and images smaller than maxSize are scaled
        // up.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        // The true flag turns on bilinear filtering, which smooths the result when scaling.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    public void persistImage(Bitmap bitmap, String name, String photoType) {
        // Writes to the shared Pictures/pcf directory, not the app-specific directory used for the
        // camera temp file. The temp file is not deleted here, so each capture exists twice on the
        // device.
        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/pcf");
        try {
            // The result of mkdirs is ignored. If the directory cannot be created, the
            // FileOutputStream below throws, and the inner catch clears the upload file and asks
            // for a new photo.
            path.mkdirs();

            // Writes only when the bitmap is the same object as action_image_bitmap, which holds
            // for both calls in onActivityResult; any other bitmap is silently skipped.
            if (bitmap == action_image_bitmap) {
                // Only the photo type iv_attendance_photo updates the upload field. Any other type
                // would still write the file but leave image_file_attendance_photo as it was.
                if (photoType.equalsIgnoreCase("iv_attendance_photo")) {
                    // The field is assigned before the write below; a failed write clears it
                    // again, so no missing or partial file is uploaded.
                    image_file_attendance_photo = new File(path, name + ".jpg");
                }
                try {
                    OutputStream os = new FileOutputStream(path + "/" + name + ".jpg");
                    // Quality 100 is the highest JPEG setting. The flush and close that follow
                    // finish the file before PostAttendanceData can read it.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                    image_file_attendance_photo = null;
                    Toast.makeText(this, "Photo not saved, please take it again", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds the views, fills the date and time labels and starts the location lookup. The panel
     * and button fields bound after that call are already set when the asynchronous location
     * callback uses them.
     */
    private void findViewById() {
        imageViewProfile = findViewById(R.id.imageViewProfile);
        textViewAttendanceCheckInTime = findViewById(R.id.textViewAttendanceCheckInTime);
        // Starts hidden with N/A. getCheckInStatus fills in the server's check-in time and reveals
        // it only when a check-in is reported.
        textViewAttendanceCheckInTime.setText("Check-In : N/A");
        textViewAttendanceCheckInTime.setVisibility(View.GONE);
        textViewAttendanceLabel = findViewById(R.id.textViewAttendanceLabel);
        textViewAttendanceDate = findViewById(R.id.textViewAttendanceDate);
        String inputFormat = "dd-MM-yyyy";
        String outputFormat = "MMMM dd, yyyy - EEEE";
        SimpleDateFormat inputSdf = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        SimpleDateFormat outputSdf = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
        Date date = null;
        try {
            // Formatting today as dd-MM-yyyy and parsing it back gives today at midnight. The
            // output pattern then shows the full English month name, two-digit day, year and
            // weekday name.
            date = inputSdf.parse(inputSdf.format(new Date()));
            String formattedDate = outputSdf.format(date);
            textViewAttendanceDate.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        textViewAttendanceTime = findViewById(R.id.textViewAttendanceTime);
        String inputFormatTime = "HH:mm";
        String outputFormatTime = "hh:mm a";
        SimpleDateFormat inputSdfTime = new SimpleDateFormat(inputFormatTime, Locale.ENGLISH);
        SimpleDateFormat outputSdfTime = new SimpleDateFormat(outputFormatTime, Locale.ENGLISH);
        Date time = null;
        try {
            // getCurrentTime gives 24-hour text such as 14:05, which parses to 14:05 and is shown
            // as 02:05 PM.
            time = inputSdfTime.parse(getCurrentTime());
            String formattedTime = outputSdfTime.format(time);
            textViewAttendanceTime.setText(formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        textViewLocationCheckIn = findViewById(R.id.textViewLocationCheckIn);
        textViewLocationCheckOut = findViewById(R.id.textViewLocationCheckOut);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // From API 33 the last location is read with no permission request here. Older versions
        // ask for storage and fine location through Dexter first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            getCurrentLocation();
        }
        else {
            // If any of the three permissions is refused, only a toast appears. No location,
            // status check or address is then loaded on this visit.
            Dexter.withContext(getApplicationContext()).withPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        getCurrentLocation();
                    } else {
                        Toast.makeText(AttendanceActivity.this, "Allow Permission First", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }).check();
        }
        linearLayoutCheckIn = findViewById(R.id.linearLayoutCheckIn);
        linearLayoutCheckOut = findViewById(R.id.linearLayoutCheckOut);
        imageViewCheckIn = findViewById(R.id.imageViewCheckIn);
        imageViewCheckOut = findViewById(R.id.imageViewCheckOut);
        login_pcf_attendance_checkin = findViewById(R.id.login_pcf_attendance_checkin);
        login_pcf_attendance_checkout = findViewById(R.id.login_pcf_attendance_checkout);
        logo = findViewById(R.id.logo);
    }


    /**
     * Asks the server whether this employee has checked in on today's date in yyyy-MM-dd form,
     * then sets up the panels. Message N shows the check-in panel and Y shows the check-out panel
     * with the recorded time. Any other message, a code other than 200, a status other than
     * Success, an empty list or a null body leaves the screen unchanged.
     */
    private void getCheckInStatus() {
        PCFApiService apiService = ApiClient.getClient(AttendanceActivity.this).create(PCFApiService.class);
        String employeeKey = PrefUtils.getFromPrefs(AttendanceActivity.this, "EmployeeKey");
        Call<List<CheckInTimeStatusResponse>> statusCall = apiService.checkInTimeStatus(getCurrentDate(),
                employeeKey);
        statusCall.enqueue(new Callback<List<CheckInTimeStatusResponse>>() {
            @Override
            public void onResponse(Call<List<CheckInTimeStatusResponse>> call, Response<List<CheckInTimeStatusResponse>> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response.body() != null) {
                    Log.i("response", "onResponse: " + response.body());
                    List<CheckInTimeStatusResponse> checkInTimeStatusResponses = response.body();
                    if (checkInTimeStatusResponses != null && !checkInTimeStatusResponses.isEmpty()){
                        // MinTime and MaxtTime must be colon-separated with at least two parts.
                        // split("[:]") turns 09:30:00 into 09, 30 and 00, and the message uses the
                        // first two; a value with no colon makes index 1 throw.
                        String minTime = PrefUtils.getFromPrefs(AttendanceActivity.this, "MinTime");
                        String maxtTime = PrefUtils.getFromPrefs(AttendanceActivity.this, "MaxtTime");
                        if (checkInTimeStatusResponses.get(0).getStatuscode() != null && checkInTimeStatusResponses.get(0).getStatuscode().equalsIgnoreCase("200")
                                && checkInTimeStatusResponses.get(0).getStatus() != null && checkInTimeStatusResponses.get(0).getStatus().equalsIgnoreCase("Success")) {
                            // N means no check-in is recorded for today, so the check-in panel is
                            // offered.
                            if (checkInTimeStatusResponses.get(0).getMessage().equalsIgnoreCase("N")) {
                                textViewAttendanceLabel.setText("Check-In");
                                if (inOffice) {
                                    linearLayoutCheckOut.setVisibility(View.GONE);
                                    linearLayoutCheckIn.setVisibility(View.VISIBLE);
                                } else {
                                    linearLayoutCheckOut.setVisibility(View.GONE);
                                    linearLayoutCheckIn.setVisibility(View.VISIBLE);
                                }

                                linearLayoutCheckOut.setVisibility(View.GONE);
                                // Outside the allowed window both panels are disabled, so no photo
                                // can be taken, and a dialog states the window.
                                if (isCurrentTimeInRange()) {

                                    linearLayoutCheckOut.setEnabled(true);
                                    linearLayoutCheckIn.setEnabled(true);
                                } else {
                                    linearLayoutCheckOut.setEnabled(false);
                                    linearLayoutCheckIn.setEnabled(false);
                                    // With MinTime 09:30 and MaxtTime 06:00 the text reads from
                                    // 09:30 AM to 06:00 PM. The AM and PM suffixes are fixed text
                                    // placed after the stored values as they stand.
                                    showFailAlertDialog("You can mark your attendance from "+ minTime.split("[:]")[0]+":" +minTime.split("[:]")[1]+" AM to "+ maxtTime.split("[:]")[0]+":" +maxtTime.split("[:]")[1]+ " PM");
                                }
                            } else if (checkInTimeStatusResponses.get(0).getMessage().equalsIgnoreCase("Y")) {
                                textViewAttendanceLabel.setText("Check-Out");
                                if (inOffice) {
                                    linearLayoutCheckOut.setVisibility(View.VISIBLE);
                                    linearLayoutCheckIn.setVisibility(View.GONE);
                                } else {
                                    linearLayoutCheckOut.setVisibility(View.VISIBLE);
                                    linearLayoutCheckIn.setVisibility(View.GONE);
                                }
                                if (checkInTimeStatusResponses.get(0).getCheckintime() != null) {
                                    String inputFormatTime = "HH:mm";
                                    String outputFormatTime = "hh:mm a";
                                    SimpleDateFormat inputSdfTime = new SimpleDateFormat(inputFormatTime, Locale.ENGLISH);
                                    SimpleDateFormat outputSdfTime = new SimpleDateFormat(outputFormatTime, Locale.ENGLISH);
                                    Date time = null;
                                    try {
                                        // DateFormat.parse reads from the start and ignores
                                        // trailing text, so a server value of 09:15:00 parses as
                                        // 09:15 and is shown as 09:15 AM. An unparsable value
                                        // leaves the label at its N/A text, though it is still
                                        // made visible below.
                                        time = inputSdfTime.parse(checkInTimeStatusResponses.get(0).getCheckintime().toString());
                                        String formattedTime = outputSdfTime.format(time);
                                        textViewAttendanceCheckInTime.setText("Check-In Time: " +  formattedTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    textViewAttendanceCheckInTime.setVisibility(View.VISIBLE);
                                }
                                // Same window check and dialog as the N branch.
                                if (isCurrentTimeInRange()) {
                                    linearLayoutCheckOut.setEnabled(true);
                                    linearLayoutCheckIn.setEnabled(true);
                                } else {
                                    linearLayoutCheckOut.setEnabled(false);
                                    linearLayoutCheckIn.setEnabled(false);
                                    showFailAlertDialog("You can mark your attendance from "+ minTime.split("[:]")[0]+":" +minTime.split("[:]")[1]+" AM to "+ maxtTime.split("[:]")[0]+":" +maxtTime.split("[:]")[1]+ " PM");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CheckInTimeStatusResponse>> call, Throwable t) {
                // Shows the exception text. No dialog is dismissed here, and the panels keep the
                // visibility set by the layout.
                call.cancel();
                Toast.makeText(AttendanceActivity.this, "fail " + t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a notice whose single OK button only closes it; nothing else reacts to the choice.
     */
    private void showFailAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Information!!");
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
     * Server date format, used for both the status query and the attendance post. The fixed
     * English locale keeps the digits ASCII whatever the device language.
     */
    public String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        return sdf.format(new Date());
    }

    /**
     * Today's date with the day first, the same pattern findViewById uses for its intermediate
     * date.
     */
    public String getCurrentDateClient() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", new Locale("en"));
        return sdf.format(new Date());
    }

    /**
     * Gives 24-hour hours and minutes, such as 14:05. Seconds are dropped, so the posted
     * attendance time is precise only to the minute.
     */
    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("en"));
        return sdf.format(new Date());
    }

    /**
     * kk counts hours from 1 to 24, so a quarter past midnight renders as 24:15:00 rather than
     * 00:15:00.
     */
    public String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", new Locale("en"));
        return sdf.format(new Date());
    }

    /**
     * Reads the last cached fix rather than requesting a new one. If that is null nothing further
     * runs: currentLocation stays null, the status query is never sent, and both send buttons keep
     * showing the location toast.
     */
    private void getCurrentLocation() {
        Task<Location> task = fusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    currentLocation = location;
                    String TARGET_LATITUDE = PrefUtils.getFromPrefs(AttendanceActivity.this, "Latitude");
                    String TARGET_LONGITUDE = PrefUtils.getFromPrefs(AttendanceActivity.this, "Longitude");
                    String MAX_DISTANCE = PrefUtils.getFromPrefs(AttendanceActivity.this, "Diameter");
                    float[] distance = new float[1];
                    //latitude, longitude
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), Double.parseDouble(TARGET_LATITUDE), Double.parseDouble(TARGET_LONGITUDE), distance);
                    DecimalFormat df = new DecimalFormat("#.##");
                    // Passing through the #.## pattern keeps two decimals, so 123.456 m becomes
                    // 123.46.
                    double roundedDistance = Double.parseDouble(df.format(distance[0]));

                    // The stored Diameter gets 80 extra metres. With Diameter 100, a fix 170 m
                    // away counts as in office and one 190 m away does not. The status query runs
                    // either way; only inOffice differs.
                    if (roundedDistance <= Double.parseDouble(MAX_DISTANCE) + 80) {
                        inOffice = true;
                        getCheckInStatus();
                    } else {
                        inOffice = false;
                        getCheckInStatus();
                    }
                    // Reverse geocoding starts after the status call is queued and uses the
                    // currentLocation set above.
                    method_geocoder();
                }
            }
        });
    }

    /**
     * Compares a fix with the stored office point, using Diameter without the extra 80 metres as
     * the limit in metres. Inside it, flags IN and OUT both enable the given panel; outside, both
     * disable it and show a toast. Any other flag changes nothing.
     */
    private void checkProximity(Location userLocation, LinearLayout linearLayout, String flag) {
        Location officeLocation = new Location("");
        String latitude = PrefUtils.getFromPrefs(AttendanceActivity.this, "Latitude");
        String longitude = PrefUtils.getFromPrefs(AttendanceActivity.this, "Longitude");
        String distance_threshold = PrefUtils.getFromPrefs(AttendanceActivity.this, "Diameter");

        officeLocation.setLatitude(Double.parseDouble(latitude));
        officeLocation.setLongitude(Double.parseDouble(longitude));

        float distance = userLocation.distanceTo(officeLocation);
        if (distance <= Float.parseFloat(distance_threshold)) {

            if (flag.equalsIgnoreCase("OUT")) {
                linearLayout.setEnabled(true);
            } else if (flag.equalsIgnoreCase("IN")) {
                linearLayout.setEnabled(true);
            }
        } else {
            if (flag.equalsIgnoreCase("OUT")) {
                linearLayout.setEnabled(false);
                Toast.makeText(this, "Sorry!! You are out of office", Toast.LENGTH_LONG).show();
            } else if (flag.equalsIgnoreCase("IN")) {
                Toast.makeText(this, "Sorry!! You are out of office", Toast.LENGTH_LONG).show();
                linearLayout.setEnabled(false);
            }
        }
    }

    /**
     * getFromLocation is synchronous, so this returns only after the lookup finishes. It asks for
     * one result and copies its first address line into both location labels. No result, or an
     * IOException, leaves the labels unchanged.
     */
    private void method_geocoder() {
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                String add = addresses.get(0).getAddressLine(0);
                Log.i("geo", "method_geocoder: " + add);
                textViewLocationCheckIn.setText(add);
                textViewLocationCheckOut.setText(add);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Enables the check-in panel only for device-clock hours 16 through 22, that is 16:00 to
     * 22:59. Otherwise it disables the panel and shows a fixed-text toast.
     */
    private void checkInTimeAndSetButton() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);  // 24-hour format
        if (hour >= 16 && hour < 23) {
            linearLayoutCheckIn.setEnabled(true);
        } else {
            linearLayoutCheckIn.setEnabled(false);
            Toast.makeText(getApplicationContext(), "You can mark your attendance from 10:00 AM to 06:00 PM", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both comparisons are strict, so a time exactly equal to MinTime or MaxtTime counts as
     * outside. With 10:00 and 18:30, 10:00:00 returns false and 10:00:01 returns true. A window
     * whose end comes before its start, such as 22:00 to 06:00, never returns true.
     */
    public boolean isCurrentTimeInRange() {
        LocalTime currentTime = LocalTime.now();
        String minTime = PrefUtils.getFromPrefs(this, "MinTime");
        String maxtTime = PrefUtils.getFromPrefs(this, "MaxtTime");
        LocalTime startTime = LocalTime.of(Integer.parseInt(minTime.split("[:]")[0]), Integer.parseInt(minTime.split("[:]")[1]));
        LocalTime endTime = LocalTime.of(Integer.parseInt(maxtTime.split("[:]")[0]), Integer.parseInt(maxtTime.split("[:]")[1]));

        if (currentTime.isAfter(startTime) && currentTime.isBefore(endTime)) {
            System.out.println("Current time is between 10:00 and 18:30.");
            return true;
        } else {
            System.out.println("Current time is not between 10:00 and 18:30.");
            return false;
        }
    }

    /**
     * Inclusive at both ends, unlike isCurrentTimeInRange. With bounds 10:00 and 18:30, both 10:00
     * and 18:30 return true.
     */
    public static boolean isBetween(LocalTime time, LocalTime startTime, LocalTime endTime) {
        return !time.isBefore(startTime) && !time.isAfter(endTime);
    }

    /**
     * Enables the check-out panel for device-clock hours 7 through 22. Otherwise it disables the
     * panel with the same fixed toast as the check-in variant.
     */
    private void checkOutTimeAndSetButton() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);  // 24-hour format
        if (hour >= 7 && hour < 23) {
            linearLayoutCheckOut.setEnabled(true);
        } else {
            linearLayoutCheckOut.setEnabled(false);
            Toast.makeText(getApplicationContext(), "You can mark your attendance from 10:00 AM to 06:00 PM", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * currentLocation must already be set by getCurrentLocation(); both buttons check it before
     * calling this. Date and time come from the device clock at the moment of sending, not from
     * when the photo was taken.
     */
    private void PostAttendanceData() {
        // Unitkey and EmployeeKey are read from preferences. Each of them, along with the date,
        // time and both coordinates, becomes its own multipart text part.
        String unitkey = PrefUtils.getFromPrefs(AttendanceActivity.this, "Unitkey");
        String employeeKey = PrefUtils.getFromPrefs(AttendanceActivity.this, "EmployeeKey");

        RequestBody unit_key = RequestBody.create(MediaType.parse("multipart/form-data"), unitkey);
        RequestBody employee_key = RequestBody.create(MediaType.parse("multipart/form-data"), employeeKey);
        RequestBody get_attendance_date = RequestBody.create(MediaType.parse("multipart/form-data"), getCurrentDate());
        RequestBody get_attendance_time = RequestBody.create(MediaType.parse("multipart/form-data"), getCurrentTime());
        RequestBody get_latitude = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(currentLocation.getLatitude()));
        RequestBody get_longitude = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(currentLocation.getLongitude()));
        // The photo part stays null when persistImage has not saved a file, and the call below
        // then receives null for it.
        MultipartBody.Part attendance_img_part = null;
        if (image_file_attendance_photo != null) {
            RequestBody attendance_img_body = RequestBody.create(MediaType.parse("application/octet-stream"), image_file_attendance_photo);
            // The form field is named file, and the saved file's own name, the capture timestamp
            // plus .jpg, is sent as its filename.
            attendance_img_part = MultipartBody.Part.createFormData("file", image_file_attendance_photo.getName(), attendance_img_body);

        }

        PCFApiService apiService = ApiClient.getClient(this).create(PCFApiService.class);
        Call<SaveAttendanceResponse> postCall = apiService.postAttendanceData(attendance_img_part, unit_key, employee_key, get_attendance_date, get_attendance_time, get_latitude, get_longitude);
        postCall.enqueue(new Callback<SaveAttendanceResponse>() {
            @Override
            public void onResponse(Call<SaveAttendanceResponse> call, Response<SaveAttendanceResponse> response) {
                // Both dialogs are checked because this method serves both buttons; whichever was
                // opened for this press gets closed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dialog_check_out != null) {
                    dialog_check_out.dismiss();
                }
                if (response.body() != null) {
                    SaveAttendanceResponse data = response.body();
                    // Success needs code 200 and status success, each compared without regard to
                    // case. Any other combination shows the server's message and leaves the screen
                    // as it is.
                    if (data.getStatuscode().equalsIgnoreCase("200") && data.getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(AttendanceActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        if (inOffice) {
                            linearLayoutCheckOut.setVisibility(View.VISIBLE);
                            linearLayoutCheckIn.setVisibility(View.GONE);
                        } else {
                            linearLayoutCheckOut.setVisibility(View.VISIBLE);
                            linearLayoutCheckIn.setVisibility(View.GONE);
                        }
                        // After a successful post the screen switches to the check-out state. A
                        // dashboard then replaces it if UserType is Officer, User or Super Admin;
                        // any other value keeps the user here.
                        textViewAttendanceLabel.setText("Check-Out");
                        linearLayoutCheckIn.setVisibility(View.GONE);

                        String UserType = PrefUtils.getFromPrefs(AttendanceActivity.this, "UserType");
                        if (UserType.equalsIgnoreCase("Officer")){
                            Intent intentDashborad = new Intent(AttendanceActivity.this, OfficerDashboardActivity.class);
                            // CLEAR_TASK together with NEW_TASK empties the current task before
                            // the dashboard starts, so back does not return to this screen.
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentDashborad);
                        }
                        else if(UserType.equalsIgnoreCase("User")){
                            Intent intentDashborad = new Intent(AttendanceActivity.this, DashboardActivity.class);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentDashborad);
                        }
                        else if(UserType.equalsIgnoreCase("Super Admin")){
                            Intent intentDashborad = new Intent(AttendanceActivity.this, AdminDashboardActivity.class);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentDashborad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentDashborad);
                        }

                    } else {
                        Toast.makeText(AttendanceActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A null body arrives for non-2xx responses, so the HTTP code and reason
                    // phrase are shown instead.
                    Toast.makeText(AttendanceActivity.this, response.code() + " " + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SaveAttendanceResponse> call, Throwable t) {
                // Shows the raw network or conversion failure text. Both dialogs are closed first
                // so the buttons can be pressed again.
                call.cancel();
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dialog_check_out != null) {
                    dialog_check_out.dismiss();
                }
                Toast.makeText(AttendanceActivity.this, t.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }
}
