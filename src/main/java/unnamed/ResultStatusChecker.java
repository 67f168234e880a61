package unnamed;

/**
 * StringUtils2's checks under the name the Payhub pay code uses (isEmpty on a result status).
 */
public class ResultStatusChecker extends StringUtils2 {
}
