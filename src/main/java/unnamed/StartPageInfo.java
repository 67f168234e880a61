/*
 * Plain data holder: one public list of ResolutionItem entries, filled and read directly by
 * callers.
 */
package unnamed;

import java.util.List;

/**
 * Start page images, one per screen resolution.
 */
public class StartPageInfo {

    public List<ResolutionItem> list;
}
