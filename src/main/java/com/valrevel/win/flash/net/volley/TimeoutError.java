/*
 * A VolleyError subtype with only the default constructor, so networkResponse is always null.
 */
package com.valrevel.win.flash.net.volley;

public class TimeoutError extends VolleyError {
}
