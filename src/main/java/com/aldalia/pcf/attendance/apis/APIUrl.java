/*
 * Holds the shared root address that the relative endpoint paths are appended to.
 */
package com.aldalia.pcf.attendance.apis;

public class APIUrl {

    public static String BASE_URL = "https://api.example/";
}
