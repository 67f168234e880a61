// Stand-in for the Payhub pay framework's User_Schema (the user part of a session reply); the code reads none of its fields.
package com.fentenix.alpha.interfaces.network.protocol.schemas;

public class User_Schema {
}
