/*
 * Posts a form-encoded parameter map to the bank's statement download address and returns the
 * reply text. The address is built from bank parameters in the current request context.
 */
package kd.ebg.aqap.banks.yifubao.cmp.utils;

import java.util.HashMap;
import java.util.Map;

import kd.bos.util.HttpClientUtils;
import kd.ebg.aqap.banks.yifubao.cmp.YFuBaoConstant;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class PostUtil {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(PostUtil.class);
    //获得url
    private static String getUrl() {
        String exchangeProtocol = RequestContextUtils.getBankParameterValue("exchangeProtocol");
        String port = RequestContextUtils.getBankParameterValue("exchangePort");
        String uri = RequestContextUtils.getBankParameterValue(YFuBaoConstant.URI);
        if ("HTTPS".equalsIgnoreCase(exchangeProtocol) && "443".equalsIgnoreCase(port)) {
            port = "";
        } else {
            port = ":" + port;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(exchangeProtocol)
                .append("://")
                .append(RequestContextUtils.getBankParameterValue("ip"))
                .append(port)
                .append(uri)
                .append("/downloadStatement.do");//对账单下载路径
        return builder.toString();
    }
    //url请求获得返回结果
    public static String sendMsg(Map<String, Object> body, BankAcnt bankAcnt) throws EBServiceException {
        //组装请求头，固定一个头的键值对
        Map<String, String> head = new HashMap<>();
        head.put("Content-Type", "application/x-www-form-urlencoded");

        try {
            // Any failure, including building the URL, is rethrown as a service exception carrying
            // only the original exception's toString text.
            return HttpClientUtils.post(getUrl(),head, body);
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e.toString());
        }
    }
}
