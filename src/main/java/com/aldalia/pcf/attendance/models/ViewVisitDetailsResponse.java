/*
 * Gson fills this from a reply listing visits: statuscode and status give the outcome, and
 * Viewapprovellist holds one Viewapprovel per visit. Unlike most replies here it has no message
 * field, so a message key in the JSON is dropped. Each field comes from the JSON key named in its
 * annotation and stays null if that key is absent.
 */
package com.aldalia.pcf.attendance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewVisitDetailsResponse implements Serializable {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Viewapprovellist")
    @Expose
    private List<Viewapprovel> viewapprovellist;

    public String getStatuscode() {
        return statuscode;
    }

    public String getStatus() {
        return status;
    }

    public List<Viewapprovel> getViewapprovellist() {
        return viewapprovellist;
    }

    public class Viewapprovel implements Serializable {

        /**
         * Vizitid is an Integer and is the only numeric field of a visit; every other field is
         * kept as the String the server sent.
         */
        @SerializedName("Vizitid")
        @Expose
        private Integer vizitid;
        @SerializedName("EmployeeName")
        @Expose
        private String employeeName;
        @SerializedName("SectionName")
        @Expose
        private String sectionName;
        @SerializedName("DesignationName")
        @Expose
        private String designationName;
        @SerializedName("Vizitdateuser")
        @Expose
        private String vizitdateuser;
        @SerializedName("Purposeofvizit")
        @Expose
        private String purposeofvizit;
        /**
         * The JSON key Brieflydes lands in briefdescription. Only the annotation ties the two, so
         * the field name can change without affecting parsing.
         */
        @SerializedName("Brieflydes")
        @Expose
        private String briefdescription;
        @SerializedName("Dskhead")
        @Expose
        private String dskhead;
        /**
         * The visit's own status, separate from the reply-level status on the outer class.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Dates arrive as Strings and are not parsed here, so their format is whatever the server
         * sends.
         */
        @SerializedName("Verifeydate")
        @Expose
        private String verifeydate;

        public Integer getVizitid() {
            return vizitid;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getDesignationName() {
            return designationName;
        }

        public String getVizitdateuser() {
            return vizitdateuser;
        }

        public String getPurposeofvizit() {
            return purposeofvizit;
        }

        public String getBriefdescription() {
            return briefdescription;
        }

        public String getDskhead() {
            return dskhead;
        }

        public String getStatus() {
            return status;
        }

        public String getVerifeydate() {
            return verifeydate;
        }
    }
}
