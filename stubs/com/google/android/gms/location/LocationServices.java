// Stand-in for Google Play services' LocationServices (play-services-location), which needs the
// Google Play services app on the device. Hands out a FusedLocationProviderClient that answers from
// Android's own LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
