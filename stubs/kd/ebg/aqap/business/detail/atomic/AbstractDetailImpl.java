// Stand-in for the platform: the base of a detail service, packing, sending and parsing one request.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractDetailImpl implements IBankService {
    public static final String PROCESS_PACK = "pack";

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String result);

    public abstract EBBankDetailResponse process(BankDetailRequest request);
}
