package com.brabelor.mvc.sessionmsg.msgmgr;

/**
 * Stand-in for the platform's session message cache (no members are used).
 */
public class MsgCache {
}
