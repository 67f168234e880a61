// Stand-in for the Kochava SDK's Tracker: events go to the device log instead of Kochava.
package com.kochava.base;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each Event keeps its fields in one insertion-ordered map, and sendEvent only writes that map to
 * the log as text, so nothing is queued or uploaded as the Kochava SDK does.
 */
public final class Tracker {
    private static final String TAG = "Tracker";

    private Tracker() {
    }

    public static void sendEvent(Event event) {
        Log.i(TAG, "event " + event.data);
    }

    public static final class Event {
        private final Map<String, Object> data = new LinkedHashMap<String, Object>();

        public Event(String name) {
            data.put("name", name);
        }

        /** An event of a standard type (6 is a purchase). */
        public Event(int type) {
            data.put("type", type);
        }

        public Event setName(String name) {
            data.put("name", name);
            return this;
        }

        public Event setCurrency(String currency) {
            data.put("currency", currency);
            return this;
        }

        public Event setOrderId(String orderId) {
            data.put("order_id", orderId);
            return this;
        }

        public Event setQuantity(double quantity) {
            data.put("quantity", quantity);
            return this;
        }

        public Event setPrice(double price) {
            data.put("price", price);
            return this;
        }

        public Event addCustom(String key, String value) {
            data.put(key, value);
            return this;
        }
    }
}
