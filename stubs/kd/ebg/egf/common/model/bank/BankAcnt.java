// Stand-in for the platform: a bank account.
package kd.ebg.egf.common.model.bank;

import lombok.Data;

@Data
public class BankAcnt {
    private String accNo;
    private String accName;
    private String bankName;
    private String currency;
    private String bankVersionId;
    private String bankLoginId;
}
