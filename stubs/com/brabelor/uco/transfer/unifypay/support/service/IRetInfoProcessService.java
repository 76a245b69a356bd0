package com.brabelor.uco.transfer.unifypay.support.service;

/**
 * Stand-in for the payment-instruction module's display of the gateway's return messages: shows (keeps) a returned message.
 */
public interface IRetInfoProcessService {

    void showRetInfo(String data, String flag, String fileType);
}
