/*
 * Gson-mapped login reply: an envelope of status, code and message around a list of ViewLogin
 * records carrying user, unit, section, designation, location and time-window fields. login in
 * PCFApiService decodes a list of these envelopes, so each record sits two lists deep.
 * Object-typed fields accept whatever JSON value arrives and must be inspected or cast by callers,
 * while a value that does not fit a typed field makes Gson throw JsonSyntaxException during
 * parsing. Keys are fixed by the annotations, odd spellings included.
 */
package com.aldalia.pcf.attendance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginResponse implements Serializable {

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
     * Null when the ViewLogin key is absent, so check for null and emptiness before reading
     * get(0).
     */
    @SerializedName("ViewLogin")
    @Expose
    private List<ViewLogin> viewLogin = null;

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
     * Returns the stored list itself; changes made through it change this envelope.
     */
    public List<ViewLogin> getViewLogin() {
        return viewLogin;
    }

    public void setViewLogin(List<ViewLogin> viewLogin) {
        this.viewLogin = viewLogin;
    }


    /**
     * Non-static inner class: each record keeps a hidden reference to its enclosing LoginResponse,
     * and serializing a record also serializes that envelope.
     */
    public class ViewLogin implements Serializable {

        /**
         * Object-typed, so default Gson fills it with null, a String, a Double for any number, a
         * Boolean, a LinkedTreeMap or an ArrayList depending on the JSON; test the type before
         * casting.
         */
        @SerializedName("ckgapikey")
        @Expose
        private Object ckgapikey;
        /**
         * Integer here, while several PCFApiService methods take Unitkey as a String, so callers
         * convert it; String.valueOf on a null Integer yields the text "null", not an empty value.
         */
        @SerializedName("Unitkey")
        @Expose
        private Integer unitkey;
        @SerializedName("UnitName")
        @Expose
        private String unitName;
        /**
         * Likewise an Integer that the String-typed Employeekey parameters need converted, for
         * example 105 to "105".
         */
        @SerializedName("EmployeeKey")
        @Expose
        private Integer employeeKey;
        @SerializedName("EmployeeName")
        @Expose
        private String employeeName;
        /**
         * MarkDate through Remark are Object-typed; a number such as 3 arrives as the Double 3.0,
         * so a cast to Integer fails.
         */
        @SerializedName("MarkDate")
        @Expose
        private Object markDate;
        @SerializedName("Reason")
        @Expose
        private Object reason;
        @SerializedName("Reasonkey")
        @Expose
        private Object reasonkey;
        @SerializedName("Tomarkdate")
        @Expose
        private Object tomarkdate;
        @SerializedName("Remark")
        @Expose
        private Object remark;
        /**
         * Latitude and Longitude are boxed Doubles and may be null; unboxing a null into a double
         * throws NullPointerException.
         */
        @SerializedName("Latitude")
        @Expose
        private Double latitude;
        @SerializedName("Longitude")
        @Expose
        private Double longitude;
        @SerializedName("UnitType")
        @Expose
        private String unitType;
        /**
         * A String, unlike Attendancetime below, which is Object and may hold any JSON value.
         */
        @SerializedName("Attendancedate")
        @Expose
        private String attendancedate;
        @SerializedName("Attendancetime")
        @Expose
        private Object attendancetime;
        @SerializedName("Username")
        @Expose
        private String username;
        /**
         * Holds whatever UPassword value the reply carries, under the same key that login sends as
         * a query parameter.
         */
        @SerializedName("UPassword")
        @Expose
        private String uPassword;
        @SerializedName("HecharyImage")
        @Expose
        private Object hecharyImage;
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * A second status key inside each record, typed Object and separate from the envelope's
         * String status, so getStatus on the two classes returns different values.
         */
        @SerializedName("status")
        @Expose
        private Object status;
        /**
         * DesignationKey and SectionKey are Strings here, unlike the Integer unit and employee
         * keys.
         */
        @SerializedName("DesignationKey")
        @Expose
        private String designationKey;
        @SerializedName("SectionKey")
        @Expose
        private String sectionKey;
        @SerializedName("SectionHead")
        @Expose
        private Object sectionHead;
        /**
         * Vizitdate is a String while Vizitdateuser below is Object, so only this one can be read
         * without a cast.
         */
        @SerializedName("Vizitdate")
        @Expose
        private String vizitdate;
        @SerializedName("Purposeofvizit")
        @Expose
        private Object purposeofvizit;
        @SerializedName("Dskhead")
        @Expose
        private Object dskhead;
        @SerializedName("SectionName")
        @Expose
        private String sectionName;
        @SerializedName("DesignationName")
        @Expose
        private String designationName;
        /**
         * Kept as text; parse it before numeric use, for example Double.parseDouble("100") gives
         * 100.0.
         */
        @SerializedName("diameter")
        @Expose
        private String diameter;
        /**
         * reamrk is a separate JSON key from Remark above, and each field binds only to its own
         * spelling.
         */
        @SerializedName("reamrk")
        @Expose
        private Object reamrk;
        @SerializedName("Vizitdateuser")
        @Expose
        private Object vizitdateuser;
        /**
         * Integer, matching the Integer vizitId that postOfficerApproval accepts, so it can be
         * passed on unchanged; a null value makes Retrofit omit Vizitid from that request.
         */
        @SerializedName("Vizitid")
        @Expose
        private Integer vizitid;
        @SerializedName("Kskheadname")
        @Expose
        private Object kskheadname;
        @SerializedName("Approvelstatus")
        @Expose
        private Object approvelstatus;
        /**
         * UserType and UserTypeKey are both Strings, so compare them with equals rather than ==.
         */
        @SerializedName("UserType")
        @Expose
        private String userType;
        @SerializedName("UserTypeKey")
        @Expose
        private String userTypeKey;
        /**
         * maxttime keeps the doubled t of its JSON key; mintime and maxttime are raw strings with
         * no parsing here.
         */
        @SerializedName("maxttime")
        @Expose
        private String maxttime;
        @SerializedName("mintime")
        @Expose
        private String mintime;

        public Integer getUnitkey() {
            return unitkey;
        }

        public void setUnitkey(Integer unitkey) {
            this.unitkey = unitkey;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public Object getMarkDate() {
            return markDate;
        }

        public void setMarkDate(Object markDate) {
            this.markDate = markDate;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public Object getReasonkey() {
            return reasonkey;
        }

        public void setReasonkey(Object reasonkey) {
            this.reasonkey = reasonkey;
        }

        public Object getTomarkdate() {
            return tomarkdate;
        }

        public void setTomarkdate(Object tomarkdate) {
            this.tomarkdate = tomarkdate;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Integer getEmployeeKey() {
            return employeeKey;
        }

        public void setEmployeeKey(Integer employeeKey) {
            this.employeeKey = employeeKey;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public String getAttendancedate() {
            return attendancedate;
        }

        public void setAttendancedate(String attendancedate) {
            this.attendancedate = attendancedate;
        }

        public Object getAttendancetime() {
            return attendancetime;
        }

        public void setAttendancetime(Object attendancetime) {
            this.attendancetime = attendancetime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Accessor named getuPassword, with a lower-case u after get, following the field name
         * uPassword.
         */
        public String getuPassword() {
            return uPassword;
        }

        public void setuPassword(String uPassword) {
            this.uPassword = uPassword;
        }

        public Object getHecharyImage() {
            return hecharyImage;
        }

        public void setHecharyImage(Object hecharyImage) {
            this.hecharyImage = hecharyImage;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Returns the per-record Object status, not the envelope's String status.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getDesignationKey() {
            return designationKey;
        }

        public void setDesignationKey(String designationKey) {
            this.designationKey = designationKey;
        }

        public String getSectionKey() {
            return sectionKey;
        }

        public void setSectionKey(String sectionKey) {
            this.sectionKey = sectionKey;
        }

        public Object getSectionHead() {
            return sectionHead;
        }

        public void setSectionHead(Object sectionHead) {
            this.sectionHead = sectionHead;
        }

        public String getVizitdate() {
            return vizitdate;
        }

        public void setVizitdate(String vizitdate) {
            this.vizitdate = vizitdate;
        }

        public Object getPurposeofvizit() {
            return purposeofvizit;
        }

        public void setPurposeofvizit(Object purposeofvizit) {
            this.purposeofvizit = purposeofvizit;
        }

        public Object getDskhead() {
            return dskhead;
        }

        public void setDskhead(Object dskhead) {
            this.dskhead = dskhead;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getDesignationName() {
            return designationName;
        }

        public void setDesignationName(String designationName) {
            this.designationName = designationName;
        }

        public Object getVizitdateuser() {
            return vizitdateuser;
        }

        public void setVizitdateuser(Object vizitdateuser) {
            this.vizitdateuser = vizitdateuser;
        }

        public Integer getVizitid() {
            return vizitid;
        }

        public void setVizitid(Integer vizitid) {
            this.vizitid = vizitid;
        }

        public Object getKskheadname() {
            return kskheadname;
        }

        public void setKskheadname(Object kskheadname) {
            this.kskheadname = kskheadname;
        }

        public Object getApprovelstatus() {
            return approvelstatus;
        }

        public void setApprovelstatus(Object approvelstatus) {
            this.approvelstatus = approvelstatus;
        }

        public Object getReamrk() {
            return reamrk;
        }

        public void setReamrk(Object reamrk) {
            this.reamrk = reamrk;
        }

        public Object getCkgapikey() {
            return ckgapikey;
        }

        public void setCkgapikey(Object ckgapikey) {
            this.ckgapikey = ckgapikey;
        }

        public String getUserTypeKey() {
            return userTypeKey;
        }

        public void setUserTypeKey(String userTypeKey) {
            this.userTypeKey = userTypeKey;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * Getters for mintime and maxttime come in reverse field order, and maxttime's getter
         * keeps the doubled t.
         */
        public String getMintime() {
            return mintime;
        }

        public void setMintime(String mintime) {
            this.mintime = mintime;
        }

        public String getMaxttime() {
            return maxttime;
        }

        public void setMaxttime(String maxttime) {
            this.maxttime = maxttime;
        }

        /**
         * Returns diameter as the unparsed String received.
         */
        public String getDiameter() {
            return diameter;
        }

        public void setDiameter(String diameter) {
            this.diameter = diameter;
        }

    }

}
