package dzdz.common.pojo;

/**
 * Stand-in for the dzdz library's router envelope: router address, sender and receiver (app logo, user),
 * priority, the zipped text and, for what the router hands back, the result ("-1" incoming message,
 * "0" delivered, another code: not delivered, with errInfo).
 */
public class TransPojo {

    private String c_MR_IP;
    private String c_MR_PORT;
    private String fromApp;
    private String fromUser;
    private String toApp;
    private String toUser;
    private String pkgPassword;
    /** 未设置时为 -1，发送时取 BaoWenTool.send 的默认优先级 */
    private int priority = -1;
    private String sendStr;
    private String result;
    private String errInfo;

    public String getC_MR_IP() {
        return c_MR_IP;
    }

    public void setC_MR_IP(String c_MR_IP) {
        this.c_MR_IP = c_MR_IP;
    }

    public String getC_MR_PORT() {
        return c_MR_PORT;
    }

    public void setC_MR_PORT(String c_MR_PORT) {
        this.c_MR_PORT = c_MR_PORT;
    }

    public String getFromApp() {
        return fromApp;
    }

    public void setFromApp(String fromApp) {
        this.fromApp = fromApp;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToApp() {
        return toApp;
    }

    public void setToApp(String toApp) {
        this.toApp = toApp;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setPkgPassword(String pkgPassword) {
        this.pkgPassword = pkgPassword;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSendStr() {
        return sendStr;
    }

    public void setSendStr(String sendStr) {
        this.sendStr = sendStr;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }
}
