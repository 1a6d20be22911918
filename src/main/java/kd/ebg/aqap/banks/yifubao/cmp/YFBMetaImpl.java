/*
 * Registers YiFuBao as a bank version with the framework. It sets HTTP as the protocol, a timeout
 * of 3 and UTF-8, the display names and fixed IDs, and an extra login setting holding the
 * interface path. It also names the fields that together identify one detail record, and returns
 * BankBusinessConfig as the property set. HisDetailImpl is the only service class, and both
 * sequence-ID creator lists are empty.
 */
package kd.ebg.aqap.banks.yifubao.cmp;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.yifubao.cmp.service.detail.HisDetailImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class YFBMetaImpl extends FBEMetaDataTemplate implements BankMetaDataCollector, YFuBaoConstant {

    @Override
    public void baseConfigInit() {
        this.setExchangeProtocol("HTTP");
        this.setTimeOut(3);
        this.setCharSet("UTF-8");
        // The builder only sets the bilingual name and description shown for the gateway address
        // field.
        this.builder()
                .ipName(new MultiLangEnumBridge("易付宝网关地址", "YFBMetaImpl_3", "ebg-aqap-banks-yifubao-cmp"))
                .ipDesc(new MultiLangEnumBridge("易付宝网关", "YFBMetaImpl_10", "ebg-aqap-banks-yifubao-cmp"))
                .build();
    }

    @Override
    public void metaDataInit() {
        //模板的常量
        this.setBankName(
                ResManager.loadKDString("易付宝", "YFBMetaImpl_0", "ebg-aqap-banks-yifubao-cmp"));                //银行名称【固定值】
        // YIFUBAO_CMP and YIFUBAO are fixed identifiers, not translated strings, unlike the names
        // loaded through ResManager.
        this.setBankVersionID("YIFUBAO_CMP");                //银行版本号【固定值】
        this.setBankShortName("YIFUBAO");                                //银行缩写【固定值】
        this.setBankVersionName(
                ResManager.loadKDString("易付宝推广版",
                        "YFBMetaImpl_1", "ebg-aqap-banks-yifubao-cmp"));        //银行版本名称【固定值】
        this.setDescription(
                ResManager.loadKDString("易付宝", "YFBMetaImpl_0", "ebg-aqap-banks-yifubao-cmp"));    //银行描述【固定值】

        //依赖包的对应，银行方提供
        this.setKeyNames(Lists.newArrayList());

    }

    @Override
    public List<BankLoginConfig> getBasicConfigSupplement() {
        // Adds one login setting under the key "uri", labelled as the interface address, with the
        // gateway statement path as its third argument.
        BankLoginConfig yfbURI = BankLoginConfigUtil.getMlBankLoginConfig(URI,
                new MultiLangEnumBridge("易付宝接口地址", "YFBMetaImpl_2", "ebg-aqap-banks-yifubao-cmp"),
                "/epps-pag/apiGateway/statement"
        );
        return Lists.newArrayList(yfbURI);
    }

    @Override
    public Map<String, String> getDetailUniqueRule() {
        // The LinkedHashMap keeps the five fields in insertion order; 16 is only the starting
        // capacity.
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("JYSerialNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("TSSerialNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("SZTransTime", DetailUniqueTypeEnum.STRING.getType());
        // Balance is the only field typed BIGDECIMAL; the account number, the two serial numbers
        // and the transaction time are typed STRING.
        result.put("Balance", DetailUniqueTypeEnum.BIGDECIMAL.getType());
        return result;
    }


    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new BankBusinessConfig is made on each call, but its four items are static, so every
        // instance shares the same item objects.
        return new BankBusinessConfig();
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // HisDetailImpl is the only service class returned.
        return Lists.newArrayList(HisDetailImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // Returns an empty list, so no batch sequence-ID creator class is registered.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // Returns an empty list, so no detail sequence-ID creator class is registered either.
        return Lists.newArrayList();
    }
}
