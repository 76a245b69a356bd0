package com.brabelor.framework.api.mvc;

import com.brabelor.mvc.sessionmsg.msgmgr.MsgCache;

/**
 * Stand-in for the platform's business-operation control interface: the host hands the operation its session message cache.
 */
public interface I_BusOperCtl {

    void setMsgCache(MsgCache msgCache);
}
