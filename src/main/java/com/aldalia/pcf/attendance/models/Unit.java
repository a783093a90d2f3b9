/*
 * Gson fills this from a reply listing unit types: the outcome in statuscode and message, and the
 * rows in ViewUnitlist. A field whose JSON key is absent stays null.
 */
package com.aldalia.pcf.attendance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Unit implements Serializable {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ViewUnitlist")
    @Expose
    private List<ViewUnit> viewUnitlist;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public List<ViewUnit> getViewUnitlist() {
        return viewUnitlist;
    }

    /**
     * One unit type, as a key and a display name, both kept as Strings.
     */
    public class ViewUnit implements Serializable {

        @SerializedName("UnitTypeKey")
        @Expose
        private String unitTypeKey;
        @SerializedName("UnitType")
        @Expose
        private String unitType;

        public String getUnitTypeKey() {
            return unitTypeKey;
        }

        public String getUnitType() {
            return unitType;
        }
    }
}
