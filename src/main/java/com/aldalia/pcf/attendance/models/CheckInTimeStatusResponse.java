/*
 * Gson fills this from the reply about the day's check-in, taking each field from the JSON key
 * named beside it; a key the reply lacks leaves its field null.
 */
package com.aldalia.pcf.attendance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckInTimeStatusResponse implements Serializable {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The time stays as the String the server sent, and nothing here parses it.
     */
    @SerializedName("Checkintime")
    @Expose
    private String checkintime;

    public String getStatuscode() {
        return statuscode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCheckintime() {
        return checkintime;
    }
}
