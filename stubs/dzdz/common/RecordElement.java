package dzdz.common;

/**
 * Stand-in for the dzdz library's statement record: gives the subject code as the statement message carries it.
 */
public class RecordElement {

    /** 报文中的科目代码：去掉科目级次分隔符“.” */
    public String getKmCode(String kmCode) {
        return kmCode.replace(".", "");
    }
}
