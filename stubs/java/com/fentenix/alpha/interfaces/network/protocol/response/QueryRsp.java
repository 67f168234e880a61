// Stand-in for the Payhub pay framework's QueryRsp (reply to a pay-result query); the code only passes it along.
package com.fentenix.alpha.interfaces.network.protocol.response;

public class QueryRsp {
}
