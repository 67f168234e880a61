package unnamed;

/**
 * Asks the home page to rebuild its slider.
 */
public class SliderRefreshEvent {
}
