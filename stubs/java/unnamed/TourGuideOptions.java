// Stand-in for the TourGuide library's Pointer (the dot shown on the guided view), under the name the code uses.
package unnamed;

/**
 * Nothing can be set here, whereas the library's Pointer takes a colour and a gravity.
 */
public class TourGuideOptions {
    public TourGuideOptions() {
    }
}
