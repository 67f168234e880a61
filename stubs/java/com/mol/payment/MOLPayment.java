// Stand-in for the MOL payment SDK's MOLPayment entry point; the code only holds a reference to it and calls none of its members.
package com.mol.payment;

public final class MOLPayment {
}
