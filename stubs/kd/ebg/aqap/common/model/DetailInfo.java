// Stand-in for the platform: one detail row.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class DetailInfo {
    private String bankVersionID;
    private String bankLoginID;
    private String currency;
    private String accNo;
    private String accName;
    private String bankName;
    private String oppAccName;
    private String oppAccNo;
    private LocalDateTime transTime;
    private LocalDate transDate;
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;
    private BigDecimal balance;
    private String useCn;
    private String transType;
    private String explanation;
    private String bankDetailNo;
    private String receiptNo;
    private String jsonMap;
}
