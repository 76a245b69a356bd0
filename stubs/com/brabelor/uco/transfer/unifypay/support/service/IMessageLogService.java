package com.brabelor.uco.transfer.unifypay.support.service;

import java.util.HashMap;

/**
 * Stand-in for the payment-instruction module's message-log service: the message files it produced, by name.
 */
public interface IMessageLogService {

    /** 文件名（逗号分隔）-> 文件内容 */
    HashMap<String, String> getLists(String fileNames);
}
