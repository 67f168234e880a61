// Stand-in for the ipaynow payment plugin's TaskMessage, the outcome of one plugin request task.
package com.ipaynow.plugin.core.task.dto;

import com.ipaynow.plugin.conf.flags.BASIC_STATUS_CODE;

import java.util.HashMap;

public class TaskMessage {
    public BASIC_STATUS_CODE status;
    public String respCode;
    public String errorCode;
    public String respMsg;
    public HashMap mask;
}
