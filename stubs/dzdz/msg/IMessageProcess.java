package dzdz.msg;

import dzdz.common.pojo.TransPojo;

import java.util.List;

/**
 * Stand-in for the dzdz library's subscriber callback: what a router link hands to its owner.
 */
public interface IMessageProcess {

    /** 收到的报文（result "-1"）或自己所发报文的结果（"0" 已送达，其他为失败及 errInfo） */
    void onMessage(TransPojo pojo);

    /** 连接断开时尚未得到结果的已发报文 */
    void onConnectLost(List<TransPojo> unanswered);
}
