package dzdz.router;

import dzdz.msg.MrConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the message router (伺服器): listens on a loopback port; clients register as (app logo, user);
 * a message is delivered to its target's link as DATA and the sender gets ACK "0", or "1" with an error
 * text when the target is not connected. Frames as in {@link MrConnection}. Nothing answers by itself.
 * Run: {@code java dzdz.router.MrRouter <port>}.
 */
public class MrRouter {

    private final ServerSocket server;
    private final Map<String, PrintWriter> clients = new ConcurrentHashMap<String, PrintWriter>();

    public MrRouter(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::accept, "MrRouter-" + getPort()).start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void accept() {
        try {
            while (true) {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s));
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            System.out.println("伺服器已停止");
        }
    }

    private void serve(Socket s) {
        String app = null;
        String user = null;
        PrintWriter out = null;
        try (Socket socket = s; BufferedReader in = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = MrConnection.fields(line);
                if ("REG".equals(f[0])) {
                    app = f[1];
                    user = f[2];
                    clients.put(app + "/" + user, out);
                    write(out, "REG");
                    System.out.println("登记 " + app + "/" + user);
                } else if ("SEND".equals(f[0])) {
                    String target = f[2] + "/" + f[3];
                    PrintWriter to = clients.get(target);
                    boolean ok = to != null && write(to, MrConnection.frame("DATA", app, user, f[4], f[5]));
                    write(out, MrConnection.frame("ACK", f[1], ok ? "0" : "1", ok ? "" : "目标" + target + "没有连接伺服器"));
                    System.out.println(app + "/" + user + " -> " + target + (ok ? " 已送达" : " 未连接"));
                }
            }
        } catch (IOException e) {
            // 客户端断开
        } finally {
            if (app != null) {
                clients.remove(app + "/" + user, out);
            }
        }
    }

    private static boolean write(PrintWriter out, String line) {
        synchronized (out) {
            out.println(line);
            return !out.checkError();
        }
    }

    public static void main(String[] args) throws IOException {
        MrRouter router = new MrRouter(Integer.parseInt(args[0]));
        System.out.println("伺服器已启动 127.0.0.1:" + router.getPort());
    }
}
