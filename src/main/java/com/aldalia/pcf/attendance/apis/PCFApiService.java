/*
 * Declares the server endpoints as a Retrofit interface, so an implementation is generated at
 * runtime and each method only builds a Call that the caller must execute or enqueue. Paths have
 * no leading slash, so Retrofit resolves them against the base URL's path. Most data travels as
 * URL query parameters, even on POST, while attendance is sent as a multipart form, optionally
 * with a file part. Responses are decoded into the model classes, mostly as lists.
 */
package com.aldalia.pcf.attendance.apis;

import com.aldalia.pcf.attendance.models.ApprovalOfficerResponse;
import com.aldalia.pcf.attendance.models.AttendanceReportResponse;
import com.aldalia.pcf.attendance.models.CheckInTimeStatusResponse;
import com.aldalia.pcf.attendance.models.Employee;
import com.aldalia.pcf.attendance.models.LoginResponse;
import com.aldalia.pcf.attendance.models.SaveAttendanceResponse;
import com.aldalia.pcf.attendance.models.SaveVisitDetailsResponse;
import com.aldalia.pcf.attendance.models.Unit;
import com.aldalia.pcf.attendance.models.ViewVisitDetailsResponse;
import com.aldalia.pcf.attendance.models.VisitApprovalResponse;
import com.aldalia.pcf.attendance.models.VisitDetailsResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every method returns an unexecuted Call, and a Call can run only once, so a retry needs clone().
 */
public interface PCFApiService {

    //For LoginCredential
    @POST(value = "api/Loginuser/Checklogin")
    Call<List<LoginResponse>> login(@Query(value = "Username") String username, @Query(value = "UPassword") String upassword);

    //For Unitlist
    @GET(value = "api/VizitDetail/BindUnitlist")
    Call<List<Unit>> getUnitList();

    //For EmployeeList
    @GET(value = "api/VizitDetail/ViewEmployeekey")
    Call<List<Employee>> getEmployeeList(@Query(value = "Unitkey") String unitKey);

    //For GetRecord of Visit Detail
    @GET(value = "api/VizitDetail/Binddata")
    Call<List<VisitDetailsResponse>> getVisitRecord(@Query(value = "id") String Id);

    /**
     * Same path and id parameter as getVisitRecord; only the target type differs, so the same
     * reply is decoded into ApprovalOfficerResponse items instead.
     */
    @GET(value = "api/VizitDetail/Binddata")
    Call<List<ApprovalOfficerResponse>> getOfficerList(@Query(value = "id") String Id);

    /**
     * The date bounds are plain strings, so their format is whatever the server expects; Retrofit
     * URL-encodes them and leaves out any parameter passed as null.
     */
    @GET(value = "api/VizitDetail/Bindvizitdetail")
    Call<List<ViewVisitDetailsResponse>> getVisitDetailsRecord(@Query(value = "id") String Id, @Query(value = "fromdate") String fromdate, @Query(value = "todate") String todate);

    /**
     * All six values go in the query string rather than the body, so a long description lengthens
     * the URL; each is URL-encoded, and a null argument leaves its key out.
     */
    @POST(value = "api/VizitDetail/SaveVisitdetail")
    Call<List<SaveVisitDetailsResponse>> postVisitdetail(@Query(value = "Employeekey") String employeekey, @Query(value = "Unitkey") String unitKey, @Query(value = "Vizitdate") String vizitdate,
                                                         @Query(value = "Purposeofvizit") String purposeoofvizit, @Query(value = "Dskhead") String dskhead, @Query(value = "Brieflydes") String briefdescription);

    /**
     * Vizitid is an Integer, so it is written as decimal text, for example 42 becomes Vizitid=42;
     * a null vizitId omits the key entirely.
     */
    @POST(value = "api/VizitDetail/Approvedkskvizit")
    Call<List<VisitApprovalResponse>> postOfficerApproval(@Query("Employeekey") String employeeKey, @Query("Vizitdate") String vizitdate,
                                                          @Query("Purposeofvizit") String purposeofvizit, @Query("Dskhead") String dskHead, @Query("Approvelstatus") String approvelstatus, @Query("remark") String remark, @Query("Vizitid") Integer vizitId);

    //for attendance
    @Multipart
    @POST(value = "api/Attendance/Insertattendance")
    Call<SaveAttendanceResponse> postAttendanceData(@Part("Unitkey") RequestBody unitKey, @Part("Employeekey") RequestBody employeeKey, @Part("date") RequestBody date,
                                                    @Part("AttendanceTime") RequestBody attendanceTime, @Part("Latitude") RequestBody latitude, @Part("Longitude") RequestBody longitude);

    @Multipart
    @POST(value = "api/Attendance/Insertattendance")
    Call<SaveAttendanceResponse> postAttendanceData(@Part MultipartBody.Part file, @Part("Unitkey") RequestBody unitKey, @Part("Employeekey") RequestBody employeeKey, @Part("date") RequestBody date,
                                                    @Part("AttendanceTime") RequestBody attendanceTime, @Part("Latitude") RequestBody latitude, @Part("Longitude") RequestBody longitude);

    /**
     * The answer is decoded as a list, so callers read its elements rather than a single object.
     */
    @GET(value = "api/Attendance/checkintimestatus")
    Call<List<CheckInTimeStatusResponse>> checkInTimeStatus(@Query("Attendancedate") String attendanceDate, @Query("Employeekey") String employeeKey);

    //For GetRecord of Attendance Details
    @POST(value = "api/VizitDetail/AttenadanceBind")
    Call<List<AttendanceReportResponse>> getAttendanceReport(@Query(value = "fromdate") String fromDate, @Query(value = "todate") String toDate, @Query(value = "EmployeeKey") String EmployeeKey);

    /**
     * Admin form of getAttendanceReport with an extra Unitkey; its order is unit, employee, from,
     * to rather than from, to, employee, so match arguments by position with care.
     */
    @POST(value = "api/VizitDetail/AdminAttenadanceBind")
    Call<List<AttendanceReportResponse>> getAttendanceReportForAdmin(@Query(value = "Unitkey") String unitKey, @Query(value = "EmployeeKey") String EmployeeKey, @Query(value = "fromdate") String fromDate, @Query(value = "todate") String toDate);
}
