// Example that plays the platform's part: registers the bank version, saves the settings, downloads statements.
package host;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;

import kd.ebg.aqap.banks.yifubao.cmp.YFBMetaImpl;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfigType;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.CertInfo;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class HostExample {

    public static EBBankDetailResponse run(Path folder) throws Exception {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(folder.resolve("settings.properties"))) {
            settings.load(reader);
        }
        YFBMetaImpl meta = new YFBMetaImpl();
        meta.baseConfigInit();
        meta.metaDataInit();

        String bankLoginID = settings.getProperty("bankLoginID");
        String customID = settings.getProperty("customID");
        String accNo = settings.getProperty("accNo");
        Map<String, String> parameters = RequestContextUtils.getRequestContext().getBankParameters();
        parameters.put("exchangeProtocol", meta.getExchangeProtocol());
        for (BankLoginConfig config : meta.getBasicConfigSupplement()) {
            parameters.put(config.getKey(), config.getDefaultValue());
        }
        parameters.put("ip", settings.getProperty("ip"));
        parameters.put("exchangePort", settings.getProperty("exchangePort"));

        for (PropertyConfigItem item : meta.getPropertyConfig().getAllPropertyConfigItems()) {
            Path upload = folder.resolve(item.getKey());
            if (BankPropertyConfigType.UPLOAD_PARAM.getName().equals(item.getType())) {
                if (Files.isRegularFile(upload)) {
                    String stored = "0:" + Base64.getEncoder().encodeToString(Files.readAllBytes(upload));
                    SpringContextUtil.getBean(UserCertRepository.class)
                            .save(new CertInfo(item.getKey(), bankLoginID, customID, accNo, stored));
                }
            } else {
                item.saveValueWithObjectID(accNo, settings.getProperty(item.getKey()));
            }
        }

        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        acnt.setAccName(settings.getProperty("accName"));
        acnt.setCurrency(settings.getProperty("currency"));
        acnt.setBankName(meta.getBankName());
        acnt.setBankVersionId(meta.getBankVersionID());
        acnt.setBankLoginId(bankLoginID);
        EBContext context = EBContext.getContext();
        context.setCustomID(customID);
        context.setBankLoginID(bankLoginID);
        context.setAcnt(acnt);
        RequestContextUtils.getRequestContext().setBankLoginID(bankLoginID);

        BankDetailRequest request = new BankDetailRequest();
        request.setAcnt(acnt);
        request.setStartDate(LocalDate.parse(settings.getProperty("startDate")));
        request.setEndDate(LocalDate.parse(settings.getProperty("endDate")));
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            if (IHisDetail.class.isAssignableFrom(type)) {
                return ((IHisDetail) type.getDeclaredConstructor().newInstance()).doBiz(request);
            }
        }
        throw new IllegalStateException("no history detail service registered");
    }

    /** Argument: the example folder (settings.properties and the uploaded private_key). */
    public static void main(String[] args) throws Exception {
        EBBankDetailResponse response = run(Paths.get(args[0]));
        for (DetailInfo d : response.getDetails()) {
            System.out.println(String.join(" | ", String.valueOf(d.getTransTime()), String.valueOf(d.getDebitAmount()),
                    String.valueOf(d.getCreditAmount()), String.valueOf(d.getBalance()), d.getOppAccName(),
                    String.valueOf(d.getOppAccNo()), d.getExplanation(), d.getBankDetailNo(), d.getReceiptNo()));
        }
        System.out.println(response.getDetails().size() + " rows");
    }
}
