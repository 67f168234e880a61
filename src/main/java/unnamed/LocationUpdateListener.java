/*
 * Passes each new location the platform reports straight to the shared GlobalContext through
 * setLastLocation. The status, provider-enabled and provider-disabled callbacks do nothing, so
 * only actual location changes reach the context.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Listens for location updates on behalf of GlobalContext and hands it the newest.
 */
public class LocationUpdateListener implements LocationListener {

    /**
     * The context every update is handed to, fixed when the listener is built.
     */
    private final GlobalContext context;

    public LocationUpdateListener(GlobalContext context) {
        this.context = context;
    }

    @Override
    public void onLocationChanged(Location location) {
        context.setLastLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
