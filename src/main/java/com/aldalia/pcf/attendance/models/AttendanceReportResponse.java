/*
 * Gson-mapped shape of the attendance report reply: a status, code and message envelope around a
 * list of per-row attendance records. The annotations bind each field to its exact JSON key, so
 * Java names may change while the keys must stay as they are. Every value, counts included, is
 * held as a String, so callers parse numbers themselves.
 */
package com.aldalia.pcf.attendance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttendanceReportResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no ViewAttendances key, so check it before iterating; an empty
     * JSON array gives an empty list instead.
     */
    @SerializedName("ViewAttendances")
    @Expose
    private List<ViewAttendance> viewAttendances = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response.
     */
    public List<ViewAttendance> getViewAttendances() {
        return viewAttendances;
    }

    public void setViewAttendances(List<ViewAttendance> viewAttendances) {
        this.viewAttendances = viewAttendances;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * AttendanceReportResponse, and Java serialization of a row writes that outer object too.
     */
    public class ViewAttendance implements Serializable {

        @SerializedName("Employeekey")
        @Expose
        private String employeekey;
        /**
         * The JSON key is spelled ckeckin, so the annotation must keep that spelling even if the
         * field is renamed.
         */
        @SerializedName("ckeckin")
        @Expose
        private String ckeckin;
        @SerializedName("checkout")
        @Expose
        private String checkout;
        /**
         * monthkey, year and month are text; convert before comparing numerically, since "10"
         * sorts before "9" as a string.
         */
        @SerializedName("monthkey")
        @Expose
        private String monthkey;
        @SerializedName("attendancestatus")
        @Expose
        private String attendancestatus;
        @SerializedName("attendancedate")
        @Expose
        private String attendancedate;
        @SerializedName("year")
        @Expose
        private String year;
        @SerializedName("month")
        @Expose
        private String month;
        /**
         * Totals arrive as text, for example "22"; Integer.parseInt is needed before arithmetic
         * and throws on null or empty values.
         */
        @SerializedName("totalcountpresent")
        @Expose
        private String totalcountpresent;
        @SerializedName("totalabsent")
        @Expose
        private String totalabsent;
        @SerializedName("totalholiday")
        @Expose
        private String totalholiday;
        @SerializedName("HoliDayName")
        @Expose
        private String holiDayName;
        @SerializedName("HolidayDate")
        @Expose
        private String holidayDate;
        @SerializedName("EmployeeName")
        @Expose
        private String EmployeeName;
        @SerializedName("Totalhour")
        @Expose
        private String Totalhour;

        public String getEmployeekey() {
            return employeekey;
        }

        public void setEmployeekey(String employeekey) {
            this.employeekey = employeekey;
        }

        public String getCkeckin() {
            return ckeckin;
        }

        public void setCkeckin(String ckeckin) {
            this.ckeckin = ckeckin;
        }

        public String getCheckout() {
            return checkout;
        }

        public void setCheckout(String checkout) {
            this.checkout = checkout;
        }

        public String getMonthkey() {
            return monthkey;
        }

        public void setMonthkey(String monthkey) {
            this.monthkey = monthkey;
        }

        public String getAttendancestatus() {
            return attendancestatus;
        }

        public void setAttendancestatus(String attendancestatus) {
            this.attendancestatus = attendancestatus;
        }

        public String getAttendancedate() {
            return attendancedate;
        }

        public void setAttendancedate(String attendancedate) {
            this.attendancedate = attendancedate;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotalcountpresent() {
            return totalcountpresent;
        }

        public void setTotalcountpresent(String totalcountpresent) {
            this.totalcountpresent = totalcountpresent;
        }

        public String getTotalabsent() {
            return totalabsent;
        }

        public void setTotalabsent(String totalabsent) {
            this.totalabsent = totalabsent;
        }

        public String getTotalholiday() {
            return totalholiday;
        }

        public void setTotalholiday(String totalholiday) {
            this.totalholiday = totalholiday;
        }

        public String getHoliDayName() {
            return holiDayName;
        }

        public void setHoliDayName(String holiDayName) {
            this.holiDayName = holiDayName;
        }

        public String getHolidayDate() {
            return holidayDate;
        }

        public void setHolidayDate(String holidayDate) {
            this.holidayDate = holidayDate;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        /**
         * No this prefix is needed: the field EmployeeName and the parameter employeeName differ
         * in case, so the parameter does not shadow the field.
         */
        public void setEmployeeName(String employeeName) {
            EmployeeName = employeeName;
        }

        public String getTotalhour() {
            return Totalhour;
        }

        /**
         * The same case difference lets Totalhour be assigned without this.
         */
        public void setTotalhour(String totalhour) {
            Totalhour = totalhour;
        }

    }

}
