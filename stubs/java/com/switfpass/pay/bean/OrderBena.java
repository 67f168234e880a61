// Stand-in for the SwiftPass SDK's OrderBena (an order reply); the code only creates it.
package com.switfpass.pay.bean;

public class OrderBena {
}
