package unnamed;

/**
 * The result of work that finishes later (AppLinkSource's answer).
 */
public class DeferredResult<T> {
}
