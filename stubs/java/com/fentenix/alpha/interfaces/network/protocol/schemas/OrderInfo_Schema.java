// Stand-in for the Payhub pay framework's OrderInfo_Schema (the order part of a session reply); the code reads none of its fields.
package com.fentenix.alpha.interfaces.network.protocol.schemas;

public class OrderInfo_Schema {
}
