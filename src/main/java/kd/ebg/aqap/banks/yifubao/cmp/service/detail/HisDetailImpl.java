/*
 * Downloads daily CSV statements from the bank and turns their rows into DetailInfo records. doBiz
 * walks the requested date range one day at a time. For each day it points the request's start
 * date at that day and calls process. process builds a signed parameter map with packMap, posts it
 * through PostUtil and hands the reply to parse. parse repairs the reply's character set with
 * changeCode, splits it into trimmed columns with parseData and maps fixed column positions onto
 * each record. Signing reads the customer and account from EBContext, so that context must be set
 * before a request runs.
 */
package kd.ebg.aqap.banks.yifubao.cmp.service.detail;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.yifubao.cmp.BankBusinessConfig;
import kd.ebg.aqap.banks.yifubao.cmp.sdk.SignatureUtil;
import kd.ebg.aqap.banks.yifubao.cmp.utils.ElementUtil;
import kd.ebg.aqap.banks.yifubao.cmp.utils.PostUtil;
import kd.ebg.aqap.banks.yifubao.cmp.utils.SignUtils;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

public class HisDetailImpl extends AbstractDetailImpl implements IHisDetail {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(HisDetailImpl.class);

    /**
     * 报文组装
     */
    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        return null;
    }

    /**
     * Builds the form fields as a map, while packStr holds the same pairs as key=value& text that
     * is only logged. The digest is taken over the map before signAlgorithm and signature are
     * added, so those two fields are outside the signed content. Moving their addElement calls
     * above the digest would change what gets signed.
     */
    public Map<String, Object> packMap(BankDetailRequest bankDetailRequest) {
        String accNo = bankDetailRequest.getAcnt().getAccNo();
        StringBuilder packStr = new StringBuilder();//待加签名报文
        Map<String, Object> signMap = new HashMap<>(16);//请求参数map

        String account_ID = BankBusinessConfig.getAccount(accNo);
        ElementUtil.addElement(packStr, signMap, "merchantNo", account_ID);
        ElementUtil.addElement(packStr, signMap, "inputCharset", "UTF-8");

        String public_index = BankBusinessConfig.getPublic_index(accNo);
        ElementUtil.addElement(packStr, signMap, "publicKeyIndex", public_index);

        //提交时间 [yyyyMMddHHmmss]
        String time = LocalDateUtil.formatDate(LocalDateTime.now(), "yyyyMMddHHmmss");
        ElementUtil.addElement(packStr, signMap, "submitTime", time);
        //账单日期
        String billDate = LocalDateUtil.formatDate(bankDetailRequest.getStartDate());
        ElementUtil.addElement(packStr, signMap, "billDate", billDate);
        //账单类型
        String billType = "01";//01：CSV
        ElementUtil.addElement(packStr, signMap, "billType", billType);
        //签名
        try {
            String digest = SignatureUtil.digest(signMap);
            String signresult = SignUtils.sign(digest);
            //签名方式
            ElementUtil.addElement(packStr, signMap, "signAlgorithm", "RSA");
            //签名结果串
            ElementUtil.addElement(packStr, signMap, "signature", signresult);
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e.getMessage(), e);
        }
        logger.info("请求内容：" + packStr);
        return signMap;
    }

    /**
     * 返回报文解析
     *
     * @param result 返回的报文
     */
    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String result) {
        // Rows are read by fixed column positions up to index 13, so each data row needs at least
        // 14 fields or the index access throws and ends the whole parse.
        BankAcnt acnt = bankDetailRequest.getAcnt();
        result = changeCode(result).replace("   ", "");//去掉连续的三个空格
        logger.info("获取到的对账单信息：" + result);
        List<String[]> datas = parseData(result);
        List<DetailInfo> list = new ArrayList<>(1);
        //解析返回的数据并加入list
        for (int i = 0; i < datas.size(); i++) {
            String[] row = datas.get(i);
            DetailInfo info = new DetailInfo();
            list.add(info);
            info.setBankVersionID(acnt.getBankVersionId());
            info.setBankLoginID(acnt.getBankLoginId());
            info.setCurrency(acnt.getCurrency());
            // A counterparty cell such as "ACME Ltd(6222)" is split at its last brackets into name
            // "ACME Ltd" and account "6222". Without both brackets the whole cell becomes the name
            // and the account stays unset.
            if (row[5].contains("(") && row[5].contains(")")) {
                info.setOppAccName(row[5].substring(0, row[5].lastIndexOf("(")));
                info.setOppAccNo(row[5].substring(row[5].lastIndexOf("(") + 1, row[5].lastIndexOf(")")));
            } else {
                info.setOppAccName(row[5]);
            }
            String transTime = row[8];
            if(StringUtils.isNotEmpty(transTime)){
                info.setTransTime(LocalDateUtil.parseDateTime(transTime, "yyyy-MM-dd HH:mm:ss"));
                info.setTransDate(info.getTransTime().toLocalDate());
            }
            // Both amount columns must parse as numbers, or NumberFormatException ends the parse.
            // A zero inflow marks the row as an outflow: with inflow 0 and outflow -50.00 the
            // debit is 50.00 and the credit is 0. Any non-zero inflow makes it a credit. JYAmount
            // keeps the raw text of whichever column was used.
            BigDecimal inAmount = new BigDecimal(row[9]);
            BigDecimal outAmount = new BigDecimal(row[10]);
            String JYAmount="";
            if(inAmount.compareTo(BigDecimal.ZERO)==0){
                info.setDebitAmount(outAmount.abs());
                info.setCreditAmount(BigDecimal.ZERO);
                JYAmount = row[10];
            }else{
                info.setDebitAmount(BigDecimal.ZERO);
                info.setCreditAmount(inAmount.abs());
                JYAmount = row[9];
            }
            info.setUseCn(row[0]);
            info.setAccNo(acnt.getAccNo());
            info.setAccName(acnt.getAccName());
            info.setBankName(acnt.getBankName());
            info.setTransType("normal");
            // A balance that cannot be parsed is logged and left unset rather than failing the
            // row.
            if (StringUtils.isNotEmpty(row[11])) {
                try {
                    info.setBalance(new BigDecimal(row[11]));
                } catch (Exception e) {
                    logger.error("balance:", e);
                }
            }
            String exp = row[13];//摘要
            info.setExplanation(exp);
            //BankDetailNo使用交易流水号
            info.setBankDetailNo(row[2]);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type",row[0]);//交易类型
            jsonObject.put("CWSerialNo", row[1]);//财务分戳码
            jsonObject.put("JYSerialNo",row[2]);//交易流水号
            jsonObject.put("TSSerialNo",row[3]);//本方流水号
            jsonObject.put("SZTransTime",row[8]);//深证交易时间
            jsonObject.put("JYAmount",JYAmount);//交易金额
            jsonObject.put("Balance",row[11]);//账户余额
            info.setJsonMap(jsonObject.toJSONString());
            //receiptNo使用财务分戳码
            info.setReceiptNo(row[1]);
        }
        //返回给服务端
        return new EBBankDetailResponse(list);
    }

    // 解析返回的对账文件
    public static List<String[]> parseData(String content) {
        List<String[]> dataRows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new StringReader(content))) {
            String line;
            // Blank lines and lines starting with '#' are skipped, then the first remaining line
            // is dropped as the column header.
            boolean isFirstDataLine = true;//是否第一行数据
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                    continue;
                }
                if(isFirstDataLine){
                    isFirstDataLine=false;
                    continue;
                }
                // A limit of -1 keeps trailing empty fields, so "a,b,," gives four fields instead
                // of two, which preserves the column positions that parse relies on.
                String[] data = line.split(",", -1);
                for (int i = 0; i < data.length; i++) {
                    data[i] = data[i].trim();
                }
                dataRows.add(data);
            }
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException("parse error", e);
        }
        return dataRows;
    }

    // ISO_8859_1字符集转为GB18030
    public static String changeCode(String result) {
        try {
            // getBytes with ISO-8859-1 maps each char from 0 to 255 back to the byte it came from.
            // A reply decoded as Latin-1 therefore regains its raw bytes and is decoded again as
            // GB18030. Chars above 255 would become '?' and be lost.
            result = new String(result.getBytes(StandardCharsets.ISO_8859_1), "GB18030");
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException("chartset error", e);
        }
        return result;
    }

    //1、组装报文，2、请求并解析
    @Override
    public EBBankDetailResponse process(BankDetailRequest request) {
        try {
            // Marks the context as being in the packing stage before the request is built.
            EBContext.getContext().setProcessFlag(PROCESS_PACK);
            //组装请求参数
            Map<String, Object> body = packMap(request);
            //请求url获得返回报文
            String result = PostUtil.sendMsg(body, request.getAcnt());
            //解析url响应并加入list
            return parse(request, result);
        } catch (Exception e) {
            //设置失败信息
            EBContext.getContext().setExceptionMsg(e);
            logger.error("明细查询出现异常:" + e.getMessage());
            // The exception is stored in the context and then rethrown with a localized message
            // that keeps the original as its cause. When the original message is non-empty, it is
            // appended to the localized text.
            String errorMsg = ResManager.loadKDString("明细查询出现异常。", "DetailImpl_1",
                    "ebg-aqap-banks-yifubao-cmp");
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String
                        .format(ResManager.loadKDString("明细查询出现异常:%s。", "DetailImpl_2",
                                "ebg-aqap-banks-yifubao-cmp"), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("对账单下载", "DetailImpl_3", "ebg-aqap-banks-yifubao-cmp");
    }

    //从开始日期到结束日期逐天请求返回结果
    @Override
    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        LocalDate startDate = request.getStartDate();
        LocalDate endDate = request.getEndDate();
        // Days are fetched in order and their details appended. An end date before the start date
        // gives an empty response. A failing day propagates its exception, so no partial list is
        // returned.
        List<DetailInfo> result = new ArrayList<>(1);
        try {
            for (LocalDate date = startDate; !date.isAfter(endDate); date = date.plusDays(1)) {
                // packMap reads the start date as billDate, so the request is mutated for each day and
                // restored to the original start date afterwards, also when a day fails.
                request.setStartDate(date);
                EBBankDetailResponse response = process(request);
                result.addAll(response.getDetails());
            }
        } finally {
            request.setStartDate(startDate);
        }
        return new EBBankDetailResponse(result);
    }
}
