/*
 * Signs a digest string with the current account's private key, which is read from the user
 * certificate store and decrypted before use. sign takes the customer and account from EBContext,
 * and getRealCertContent fetches and decrypts the stored certificate. getID supplies the
 * certificate record id that cipher version 0 needs.
 */
package kd.ebg.aqap.banks.yifubao.cmp.utils;

import java.util.Base64;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.ebg.aqap.banks.yifubao.cmp.YFuBaoConstant;
import kd.ebg.aqap.banks.yifubao.cmp.sdk.SignatureUtil;
import kd.ebg.aqap.common.model.CertInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.security.manage.AESCipherSecurity;
import kd.ebg.egf.common.framework.security.manage.CipherInfo;
import kd.ebg.egf.common.utils.DesUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

public class SignUtils implements YFuBaoConstant {

    public static String sign(String oriStr) {
        String private_key = getRealCertContent(PRIVATE_KEY,
                EBContext.getContext().getCustomID(), EBContext.getContext().getAcnt().getAccNo());
        try {
            return SignatureUtil.sign(oriStr, private_key);
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e.getMessage(), e);
        }
    }

    /**
     * Looks up the certificate by name, the request context's bank login id, the customer id and
     * the account number. When its file content is empty, it returns an empty string instead of
     * decrypting.
     */
    private static String getRealCertContent(String name, String customId, String acctNo) {
        UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
        //1.根据证书类型、银行登录id、客户id和账号查询证书内容
        CertInfo certInfo = userCertRepository
                .findAccCertByBankLoginIDAndBankConfigIDAndCustomID(name, RequestContextUtils.getRequestContext()
                        .getBankLoginID(), customId, acctNo);
        if (StringUtils.isNotEmpty(certInfo.getFileContent())) {
            //2.从模型中拿到加密内容的版本
            AESCipherSecurity security = SpringContextUtil.getBean(AESCipherSecurity.class);
            CipherInfo cipherInfo = security.getCipherInfo(certInfo.getFileContent());
            int version = cipherInfo.getCipherVersion();
            //3.从DB中拿id(证书id)
            String id = "";
            byte[] decodeBase64;
            // Cipher version 0 is decoded with the JDK Base64 decoder and decrypted with the
            // certificate record id from getID. Any other version uses the commons-codec decoder
            // and an empty id.
            if (version==0) {
                decodeBase64 = Base64.getDecoder().decode(cipherInfo.getCipherData());
                id = getID(name);
            } else {
                decodeBase64 = org.apache.commons.codec.binary.Base64.decodeBase64(cipherInfo.getCipherData());
            }
            //4.解密
            byte[] decryptProxyCert = DesUtil.decryptProxyCert(decodeBase64, customId, version, id);
            return StringUtils.byteToString(decryptProxyCert);
        }
        return "";
    }

    /**
     * Finds the aqap_bd_cert record whose bank_config_id equals the certificate name and whose
     * bank_login_id is the one in EBContext. Returns its id, or an empty string when no such
     * record exists.
     */
    private static String getID(String name) {
        String id = "";
        String bankLoginID = EBContext.getContext().getBankLoginID();
        QFilter filter = QFilter
                .of("bank_config_id=? and bank_login_id=?", new Object[]{name, bankLoginID});
        DynamicObject dynamicObject = BusinessDataServiceHelper
                .loadSingle("aqap_bd_cert", "id", filter.toArray());
        if (dynamicObject != null) {
            id = dynamicObject.getString("id");
        }
        return id;
    }
}
