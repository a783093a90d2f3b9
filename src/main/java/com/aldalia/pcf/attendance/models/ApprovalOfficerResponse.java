/*
 * Gson builds this from an officer-list reply, copying each JSON key named in @SerializedName into
 * its field, and the getters return the fields as parsed. A key absent from the reply leaves its
 * field null, so getViewOfficerdetail can return null as well as an empty list.
 */
package com.aldalia.pcf.attendance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApprovalOfficerResponse implements Serializable {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ViewOfficerdetail")
    @Expose
    private List<ViewOfficerdetail> viewOfficerdetail;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public List<ViewOfficerdetail> getViewOfficerdetail() {
        return viewOfficerdetail;
    }

    /**
     * One entry of ViewOfficerdetail. EmployeeKey is an Integer here, while Employee keeps the
     * same key as a String.
     */
    public class ViewOfficerdetail implements Serializable {

        @SerializedName("EmployeeKey")
        @Expose
        private Integer employeeKey;
        @SerializedName("EmployeeName")
        @Expose
        private String employeeName;

        public Integer getEmployeeKey() {
            return employeeKey;
        }

        public String getEmployeeName() {
            return employeeName;
        }
    }
}
