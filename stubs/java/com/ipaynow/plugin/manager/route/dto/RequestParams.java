// Stand-in for the ipaynow payment plugin's RequestParams (order parameters of a payment); the code only passes it along.
package com.ipaynow.plugin.manager.route.dto;

public class RequestParams {
}
