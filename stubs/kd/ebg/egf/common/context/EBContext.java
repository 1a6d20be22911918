// Stand-in for the platform: the context of the current call, set by the host.
package kd.ebg.egf.common.context;

import kd.ebg.egf.common.model.bank.BankAcnt;
import lombok.Data;

@Data
public class EBContext {
    private static final ThreadLocal<EBContext> CONTEXT = ThreadLocal.withInitial(EBContext::new);

    private String customID;
    private String bankLoginID;
    private BankAcnt acnt;
    private String processFlag;
    private String exceptionMsg;

    public static EBContext getContext() {
        return CONTEXT.get();
    }

    public void setExceptionMsg(Exception e) {
        exceptionMsg = e.getMessage();
    }
}
