/*
 * One question entry held as a key string and a value string.
 */
package unnamed;

public class QuestionItem {
    public String question_key;
    public String question_value;
}
