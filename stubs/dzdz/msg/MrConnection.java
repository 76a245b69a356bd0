package dzdz.msg;

import dzdz.common.pojo.TransPojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the dzdz library's link to the message router: one socket, registered as (app logo, user).
 * Protocol, one frame per line: the verb, then fields separated by blanks, each the Base64 of its UTF-8 text.
 * Client to router: {@code REG app user} (answered by {@code REG} once registered), {@code SEND id toApp toUser
 * priority text}; router to client: {@code DATA fromApp fromUser priority text}, {@code ACK id code errInfo}.
 */
public class MrConnection {

    private static final AtomicLong IDS = new AtomicLong();

    final String key;
    private final String app;
    private final String user;
    private final Socket socket;
    private final PrintWriter out;
    private final BufferedReader in;
    private final IMessageProcess process;
    /** 已发出、伺服器尚未回复结果的报文 */
    private final Map<String, TransPojo> pending = new ConcurrentHashMap<String, TransPojo>();
    private volatile boolean open = true;
    private volatile boolean closing;

    public MrConnection(String ip, String port, String app, String user, IMessageProcess process) throws IOException {
        this.key = key(ip, port, app, user);
        this.app = app;
        this.user = user;
        this.process = process;
        socket = new Socket(ip, Integer.parseInt(port));
        out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        write(frame("REG", app, user));
        if (!"REG".equals(in.readLine())) {
            socket.close();
            throw new IOException("伺服器没有登记 " + app + "/" + user);
        }
        DzdzPublisher.add(this);
        Thread reader = new Thread(this::read, "dzdz-" + app + "-" + user);
        reader.setDaemon(true);
        reader.start();
    }

    static String key(String ip, String port, String app, String user) {
        return ip + ":" + port + ":" + app + ":" + user;
    }

    public boolean isOpen() {
        return open;
    }

    /** 交给伺服器；结果稍后以 ACK 回到 process */
    public boolean send(TransPojo pojo) {
        if (!open) {
            return false;
        }
        String id = String.valueOf(IDS.incrementAndGet());
        pending.put(id, pojo);
        if (!write(frame("SEND", id, pojo.getToApp(), pojo.getToUser(), String.valueOf(pojo.getPriority()),
                pojo.getSendStr()))) {
            pending.remove(id);
            return false;
        }
        return true;
    }

    public void close() {
        closing = true;
        try {
            socket.close();
        } catch (IOException e) {
            // 已关闭
        }
    }

    private synchronized boolean write(String line) {
        out.println(line);
        return !out.checkError();
    }

    private void read() {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = fields(line);
                TransPojo pojo;
                if ("DATA".equals(f[0])) {
                    pojo = new TransPojo();
                    pojo.setFromApp(f[1]);
                    pojo.setFromUser(f[2]);
                    pojo.setToApp(app);
                    pojo.setToUser(user);
                    pojo.setPriority(Integer.parseInt(f[3]));
                    pojo.setSendStr(f[4]);
                    pojo.setResult("-1");
                } else {
                    pojo = pending.remove(f[1]);
                    if (pojo == null) {
                        continue;
                    }
                    pojo.setResult(f[2]);
                    pojo.setErrInfo(f[3]);
                }
                process.onMessage(pojo);
            }
        } catch (IOException e) {
            // 连接中断
        } finally {
            boolean lost = !closing;
            close();
            open = false;
            DzdzPublisher.remove(this);
            if (lost) {
                process.onConnectLost(new ArrayList<TransPojo>(pending.values()));
            }
            pending.clear();
        }
    }

    public static String frame(String verb, String... fields) {
        StringBuilder sb = new StringBuilder(verb);
        for (String f : fields) {
            sb.append(' ').append(Base64.getEncoder().encodeToString(
                    (f == null ? "" : f).getBytes(StandardCharsets.UTF_8)));
        }
        return sb.toString();
    }

    public static String[] fields(String line) {
        String[] f = line.split(" ", -1);
        for (int i = 1; i < f.length; i++) {
            f[i] = new String(Base64.getDecoder().decode(f[i]), StandardCharsets.UTF_8);
        }
        return f;
    }
}
