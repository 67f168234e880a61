// Stand-in for the Payhub pay framework's ClientCfg_Schema (the client settings part of a session reply); the code reads none of its fields.
package com.fentenix.alpha.interfaces.network.protocol.schemas;

public class ClientCfg_Schema {
}
