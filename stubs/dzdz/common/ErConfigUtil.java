package dzdz.common;

import dzdz.common.pojo.ElecGroupRela;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dzdz library's reconciliation configuration: the configured reconciliation elements
 * (code -> name), read from the resource dzdz/common/elec-cfg.txt (UTF-8, one "code=name" a line).
 */
public class ErConfigUtil {

    public static List<ElecGroupRela> getElecCfg() throws IOException {
        List<ElecGroupRela> list = new ArrayList<ElecGroupRela>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ErConfigUtil.class.getResourceAsStream("elec-cfg.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) {
                    list.add(new ElecGroupRela(line.substring(0, eq).trim(), line.substring(eq + 1).trim()));
                }
            }
        }
        return list;
    }
}
