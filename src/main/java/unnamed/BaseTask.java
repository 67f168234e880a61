/*
 * Subclasses do their request work in execute, which may throw JSONException.
 */
package unnamed;

import org.json.JSONException;

/**
 * A SwiftPass request task; TaskRunner runs execute() off the main thread.
 */
abstract class BaseTask {
    abstract Object execute() throws JSONException;
}
