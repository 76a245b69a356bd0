package dataservice;

import com.brabelor.framework.api.common.co.BasePojo;

import dzdz.common.pojo.TransPojo;

import java.util.List;

import pojo.DzPara;

/**
 * Stand-in for the platform's e-reconciliation parameter data service (implemented by this bundle's
 * DzParaService): router headers of every parameter row, rows by custodian and by asset code.
 */
public interface IElecParaService {

    List<TransPojo> getInitMrApiData();

    List<BasePojo> getElecParaPojo(String orgCode);

    DzPara getParaByAssCode(String assCode);
}
