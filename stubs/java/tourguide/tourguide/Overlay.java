// Stand-in for the TourGuide library's Overlay: the dimming layer drawn over the screen while a guide shows.
package tourguide.tourguide;

import android.graphics.Color;

public class Overlay {
    final int backgroundColor = Color.argb(0x80, 0, 0, 0);

    public Overlay() {
    }
}
