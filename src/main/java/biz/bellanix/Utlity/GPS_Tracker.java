package biz.bellanix.Utlity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known position from the GPS provider, else the network provider; 0.0 when there is none
 * or location is not permitted.
 */
public class GPS_Tracker {
    private Location location;

    public GPS_Tracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            location = null;
        }
    }

    public double getLatitude() {
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }
}
