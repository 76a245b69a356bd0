package service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

/**
 * Stand-in for the platform's e-reconciliation parameter screen service (implemented by this bundle's
 * DzParaService): the CRUD of IServiceBus and deleting rows.
 */
public interface IDzParaService extends IServiceBus {

    String deletePojos(List<BasePojo> pojos);

    void deleteByPojos(List<BasePojo> pojos);
}
