package dataservice;

import java.util.List;

/**
 * Stand-in for the platform's e-reconciliation bus API (implemented by this bundle's ElecDataService):
 * send "id#acc#fileName" entries to the custodians.
 */
public interface IElecDataService {

    String getMenuId();

    void setMenuId(String menuId);

    List<String> send(List<String> sendList) throws Exception;
}
