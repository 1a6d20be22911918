package kd.ebg.aqap.banks.yifubao.cmp;

/**
 * Key names for the YiFuBao settings. The four key constants are the key() names of the items in
 * BankBusinessConfig.
 */
public interface YFuBaoConstant {


    String YFB_IP = "YiFuBao_ip";
    // 易付宝URI
    String URI = "uri";
    /**
     * 银行公钥
     */
    String PUBLIC_KEY = "public_key";

    /**
     * 企业私钥
     */
    String PRIVATE_KEY = "private_key";

    /**
     * 系统接入方商户号
     */
    String ACCOUNT_NUM = "account_num";

    /**
     * 公钥索引
     */
    String PUBLIC_KEY_INDEX = "public_key_index";
}
