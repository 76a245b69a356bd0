package dzdz.msg;

import com.brabelor.framework.api.exception.YssException;

import java.io.IOException;

/**
 * Stand-in for the dzdz library's subscriber: the process that everything the router sends to this
 * application's links is handed to.
 */
public class DzdzSubscriber {

    private static volatile IMessageProcess process;

    public DzdzSubscriber(IMessageProcess process) throws YssException {
        DzdzSubscriber.process = process;
    }

    /** 以（应用、用户）登记连接伺服器，已有的连接直接返回 */
    public static MrConnection connect(String ip, String port, String app, String user) throws IOException {
        MrConnection link = DzdzPublisher.find(ip, port, app, user);
        return link != null ? link : new MrConnection(ip, port, app, user, process);
    }
}
