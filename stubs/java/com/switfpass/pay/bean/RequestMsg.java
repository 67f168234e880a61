// Stand-in for the SwiftPass SDK's RequestMsg (an order request); the code only passes it along.
package com.switfpass.pay.bean;

public class RequestMsg {
}
