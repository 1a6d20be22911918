// Stand-in for the platform's certificate store, kept as aqap_bd_cert rows in memory.
package kd.ebg.aqap.common.model.repository;

import java.util.UUID;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.ebg.aqap.common.model.CertInfo;

public class UserCertRepository {
    private static final String ENTITY = "aqap_bd_cert";
    private static final String FILTER = "bank_config_id=? and bank_login_id=? and custom_id=? and acc_no=?";

    public void save(CertInfo cert) {
        DynamicObject row = new DynamicObject();
        row.set("id", UUID.randomUUID().toString());
        row.set("bank_config_id", cert.getBankConfigID());
        row.set("bank_login_id", cert.getBankLoginID());
        row.set("custom_id", cert.getCustomID());
        row.set("acc_no", cert.getAccNo());
        row.set("file_content", cert.getFileContent());
        BusinessDataServiceHelper.save(ENTITY, row);
    }

    public CertInfo findAccCertByBankLoginIDAndBankConfigIDAndCustomID(String bankConfigID, String bankLoginID,
            String customID, String accNo) {
        DynamicObject row = BusinessDataServiceHelper.loadSingle(ENTITY, "file_content",
                QFilter.of(FILTER, new Object[]{bankConfigID, bankLoginID, customID, accNo}).toArray());
        return row == null ? null
                : new CertInfo(bankConfigID, bankLoginID, customID, accNo, row.getString("file_content"));
    }
}
