package dzdz.msg;

import dzdz.common.pojo.TransPojo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the dzdz library's publisher: the open router links by (router address, app logo, user);
 * a message goes out on its sender's link.
 */
public class DzdzPublisher {

    private static final Map<String, MrConnection> LINKS = new ConcurrentHashMap<String, MrConnection>();

    static void add(MrConnection link) {
        LINKS.put(link.key, link);
    }

    static void remove(MrConnection link) {
        LINKS.remove(link.key, link);
    }

    static MrConnection find(String ip, String port, String app, String user) {
        return LINKS.get(MrConnection.key(ip, port, app, user));
    }

    /** 经发送方的连接发出；没有连接时返回 false */
    public static boolean publish(TransPojo pojo) {
        MrConnection link = find(pojo.getC_MR_IP(), pojo.getC_MR_PORT(), pojo.getFromApp(), pojo.getFromUser());
        return link != null && link.send(pojo);
    }

    /** 关闭所有连接 */
    public static void stop() {
        for (MrConnection link : LINKS.values()) {
            link.close();
        }
    }
}
