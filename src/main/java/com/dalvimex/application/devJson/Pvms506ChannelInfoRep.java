package com.dalvimex.application.devJson;

import com.pvmslib.pvmsplay.DevJsonRequest;

/** The device's answer to a write when only its Result matters (1 = OK). */
public class Pvms506ChannelInfoRep extends DevJsonRequest {
}
