package dzdz.common;

/**
 * Stand-in for the dzdz library's AES helper: the stand-in message log keeps the database account numbers
 * themselves, so replaceDeptcode finds no wrapped number to replace and returns the message as it is.
 */
public class AESUtil {

    private static final AESUtil INSTANCE = new AESUtil();

    public static AESUtil getInstance() {
        return INSTANCE;
    }

    /** 将封装户号替换成数据库户号 */
    public String replaceDeptcode(String xml) {
        return xml;
    }
}
