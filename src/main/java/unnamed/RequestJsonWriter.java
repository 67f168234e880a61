/*
 * Copies every public field of the params object, inherited ones included, into the JSON object as
 * text, skipping null values.
 */
package unnamed;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a payment's order parameters (the public fields of RequestParams that hold a value) into
 * the JSON object the SK001 pay request is built from.
 */
public final class RequestJsonWriter {

    public static void write(RequestParams params, JSONObject json) {
        // getFields returns public fields only, in no fixed order, so private fields are never
        // written.
        for (Field field : params.getClass().getFields()) {
            try {
                Object value = field.get(params);
                if (value != null) {
                    // String.valueOf turns every value into text, so numbers and booleans arrive
                    // as strings; an existing key is overwritten.
                    json.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // A field that fails is reported and skipped, and the loop goes on with the
                // remaining fields.
                ExceptionReporter.report(e);
            } catch (JSONException e) {
                ExceptionReporter.report(e);
            }
        }
    }
}
