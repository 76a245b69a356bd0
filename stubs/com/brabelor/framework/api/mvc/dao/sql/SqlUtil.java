package com.brabelor.framework.api.mvc.dao.sql;

import java.util.List;

/**
 * Stand-in for the platform's SQL helpers.
 */
public class SqlUtil {

    /** 审核状态条件：条件名单中的 SearchAll / SearchAudit / SearchUnAudit（取出后不再绑定）。 */
    public static String getCheckStateClause(List<String> paraNameList, String tableAlias) {
        String clause = "";
        if (paraNameList.remove("SearchAudit")) {
            clause = tableAlias + ".N_CHECK_STATE = 1 AND ";
        } else if (paraNameList.remove("SearchUnAudit")) {
            clause = tableAlias + ".N_CHECK_STATE = 0 AND ";
        } else if (paraNameList.remove("SearchAll")) {
            clause = tableAlias + ".N_CHECK_STATE >= 0 AND ";
        }
        return clause;
    }
}
