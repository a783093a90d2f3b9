/*
 * Gson fills this from a reply listing employees: statuscode and message give the outcome, and
 * ViewEmployeedata carries the rows, each with a key and a name. A key missing from the JSON
 * leaves its field null.
 */
package com.aldalia.pcf.attendance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Employee implements Serializable {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ViewEmployeedata")
    @Expose
    private List<ViewEmployeedatum> viewEmployeedata;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public List<ViewEmployeedatum> getViewEmployeedata() {
        return viewEmployeedata;
    }

    public class ViewEmployeedatum implements Serializable {

        @SerializedName("EmployeeKey")
        @Expose
        private String employeeKey;
        /**
         * The JSON key EmployeeName lands in emplyeeName and is read through getEmplyeeName. Only
         * the annotation ties the field to the JSON, so renaming the field alone does not change
         * parsing.
         */
        @SerializedName("EmployeeName")
        @Expose
        private String emplyeeName;

        public String getEmployeeKey() {
            return employeeKey;
        }

        public String getEmplyeeName() {
            return emplyeeName;
        }
    }
}
