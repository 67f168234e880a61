package unnamed;

/**
 * The date helpers of DateUtils2 under the name some adapters use.
 */
public class DateUtils extends DateUtils2 {
}
