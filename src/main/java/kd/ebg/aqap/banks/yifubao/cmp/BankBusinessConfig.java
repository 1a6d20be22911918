/*
 * Declares the four YiFuBao settings: bank public key, enterprise private key, merchant number and
 * public key index. Each is a static PropertyConfigItem keyed by a YFuBaoConstant name, with
 * bilingual label and description, an input type (upload or common parameter) and the
 * isAccNo(true) flag. getAllPropertyConfigItems returns these four followed by the inherited
 * additional items. The two static getters read the merchant number and public key index for one
 * account through the same item objects.
 */
package kd.ebg.aqap.banks.yifubao.cmp;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfigType;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

/**
 * Implements YFuBaoConstant so the key names PUBLIC_KEY, PRIVATE_KEY, ACCOUNT_NUM and
 * PUBLIC_KEY_INDEX can be used unqualified in the builders.
 */
public class BankBusinessConfig extends BankPropertyConfig implements YFuBaoConstant {

    /**
     * Only the bank public key is built with mustInput(false); the other three are required.
     */
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The static item fields below are initialised when the class loads, so they are already
        // built when this instance method runs even though they are declared after it.
        List<PropertyConfigItem> propertyConfigItems = Lists.newArrayList(
                yfb_public_key, // 银行公钥
                yfb_private_key, // 企业私钥
                yfb_account, //系统接入方商户号
                yfb_public_key_index // 公钥索引
        );
        // The three false flags are passed to the inherited method unchanged; whatever items it
        // returns are added after the four YiFuBao items.
        List<PropertyConfigItem> oriConfig = getBankAddtionalPropertyConfigItems(false, false, false);
        // Lists.newArrayList gives a fresh mutable list on each call, so this addAll never changes
        // a list shared between calls.
        propertyConfigItems.addAll(oriConfig);
        return propertyConfigItems;
    }

    // @formatter:off
    private static final PropertyConfigItem yfb_public_key = PropertyConfigItem.builder()
            // nc银企联标识+属性名：
            .key(PUBLIC_KEY)
            // 平台上显示的属性名称
            .mlName(new MultiLangEnumBridge("银行公钥", "BankBusinessConfig_0", "ebg-aqap-banks-yifubao-cmp"))
            // 平台上显示的属性描述
            .mlDesc(new MultiLangEnumBridge("用由银行提供公钥后上传。", "BankBusinessConfig_12", "ebg-aqap-banks-yifubao-cmp"))
            .type(BankPropertyConfigType.UPLOAD_PARAM.getName())
            //是否必输
            .mustInput(false)
            // 是否只读
            .readonly(false)
            // 是否企业帐号上的属性：
            .isAccNo(true)
            .build();
    // @formatter:off
    private static final PropertyConfigItem yfb_private_key = PropertyConfigItem.builder()
            // nc银企联标识+属性名：
            .key(PRIVATE_KEY)
            // 平台上显示的属性名称
            .mlName(new MultiLangEnumBridge("企业私钥","BankBusinessConfig_1", "ebg-aqap-banks-yifubao-cmp"))
            // 平台上显示的属性描述
            .mlDesc(new MultiLangEnumBridge("用户按银行软件生成后上传。", "BankBusinessConfig_11", "ebg-aqap-banks-yifubao-cmp"))
            .type(BankPropertyConfigType.UPLOAD_PARAM.getName())
            //是否必输
            .mustInput(true)
            // 是否只读
            .readonly(false)
            // 是否企业帐号上的属性：
            .isAccNo(true)
            .build();
    // @formatter:off
    private static final PropertyConfigItem yfb_account = PropertyConfigItem.builder()
            // nc银企联标识+属性名：
            .key(ACCOUNT_NUM)
            // 平台上显示的属性名称
            .mlName(new MultiLangEnumBridge("系统接入方商户号", "BankBusinessConfig_2", "ebg-aqap-banks-yifubao-cmp"))
            // 平台上显示的属性描述
            .mlDesc(new MultiLangEnumBridge("用来识别商户系统的商户号，由易付宝统一分配。", "BankBusinessConfig_10", "ebg-aqap-banks-yifubao-cmp"))
            .type(BankPropertyConfigType.COMMON_PARAM.getName())
            //是否必输
            .mustInput(true)
            // 是否只读
            .readonly(false)
            // 是否企业帐号上的属性：
            .isAccNo(true)
            .build();
    // @formatter:off
    private static final PropertyConfigItem yfb_public_key_index = PropertyConfigItem.builder()
            // nc银企联标识+属性名：
            .key(PUBLIC_KEY_INDEX)
            // 平台上显示的属性名称
            .mlName(new MultiLangEnumBridge("公钥索引", "BankBusinessConfig_3", "ebg-aqap-banks-yifubao-cmp"))
            // 平台上显示的属性描述
            .mlDesc(new MultiLangEnumBridge("商户上传公钥时由易付宝统一分配。", "BankBusinessConfig_13", "ebg-aqap-banks-yifubao-cmp"))
            .type(BankPropertyConfigType.COMMON_PARAM.getName())
            //是否必输
            .mustInput(true)
            // 是否只读
            .readonly(false)
            // 是否企业帐号上的属性：
            .isAccNo(true)
            .build();
    // @formatter:on

    public static String getAccount(String accNo) {
        // Passes the account number as the object ID to the merchant-number item, so different
        // accounts can hold different merchant numbers.
        return BankBusinessConfig.yfb_account.getCurrentValueWithObjectID(accNo);
    }
    /**
     * Works like getAccount but reads the public key index item; neither key item has a getter
     * here.
     */
    public static String getPublic_index(String accNo) {
        return BankBusinessConfig.yfb_public_key_index.getCurrentValueWithObjectID(accNo);
    }

}
