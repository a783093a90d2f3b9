package com.aldalia.pcf.attendance.models;

import java.io.Serializable;

/**
 * Reply type of PCFApiService.getVisitRecord; no caller reads a field of it.
 */
public class VisitDetailsResponse implements Serializable {
}
