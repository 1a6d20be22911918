/*
 * Runs the history-detail download from start to end against a local gateway. start fills one
 * shared temporary folder with a new RSA key pair, two GB18030 statement files and the settings,
 * then starts the gateway on them. HostExample.run registers the bank and stores those settings,
 * and the first test expects the rows of both day files, mapped field by field. The second test
 * reuses the context that run leaves behind and forces three different failures. The folder, keys
 * and gateway are static, so both tests share them, and they are set up once and stopped after all
 * tests.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import gateway.YiFuBaoGateway;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;

import kd.ebg.aqap.banks.yifubao.cmp.service.detail.HisDetailImpl;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.CertInfo;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBServiceException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The host example registers the bank version and downloads two days from the gateway replacement. */
class StatementDownloadTest {
    /**
     * This is the date of the first statement file, and the failure test starts every query on it.
     */
    private static final LocalDate DAY = LocalDate.of(2026, 11, 2);
    /**
     * A comment line and then a 14-column header. In every data row the columns named by a number
     * are empty. Column 6 holds the counterparty as "name(number)", and 9 to 12 hold the time,
     * income, expense and balance.
     */
    private static final String HEAD = "# 对账单\n类型,财务,交易,本方,4,对方,6,7,时间,收入,支出,余额,12,摘要\n";

    @TempDir
    static Path folder;
    static HttpServer gateway;

    @BeforeAll
    static void start() throws Exception {
        // The gateway gets its own subfolder for the public keys and statements. Files at the top
        // level are read by run, where the file named private_key is uploaded as the private_key
        // item.
        Path gatewayFolder = Files.createDirectory(folder.resolve("gateway"));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        var pair = generator.generateKeyPair();
        // The private key is stored as plain Base64 of its PKCS#8 encoding. The public key is
        // saved as "9.pub" to match public_key_index=9 below, because the gateway looks up
        // "<publicKeyIndex>.pub".
        Files.writeString(folder.resolve("private_key"), encode(pair.getPrivate().getEncoded()));
        Files.writeString(gatewayFolder.resolve("9.pub"), encode(pair.getPublic().getEncoded()));
        // The file name "M1_" + day follows account_num=M1 and the billDate that is sent. The
        // second name has brackets inside it, and the test expects "南京(华东)物流" with 6222002, so the
        // number must come from the last pair of brackets.
        statement(gatewayFolder, "20261102", "收款,CW1,JY1,TS1,,杭州云帆(6222001),,,2026-11-02 09:12:31,1500.00,0.00,11500.00,,货款\n"
                + "付款,CW2,JY2,TS2,,南京(华东)物流(6222002),,,2026-11-02 14:05:12,0.00,-320.50,11179.50,,运费\n");
        // 张三 has no brackets, so no counterparty number is expected. The fee row has an empty time
        // and "--" as its balance.
        statement(gatewayFolder, "20261103", "收款,CW3,JY3,TS3,,张三,,,2026-11-03 10:00:02,88.80,0.00,11268.30,,服务费\n"
                + "手续费,CW4,JY4,TS4,,易付宝(7000),,,,0.00,-2.50,--,,手续费\n");
        // Port 0 lets the system choose a free port. That is why the settings can only be written
        // after the start, when the real port is known.
        gateway = YiFuBaoGateway.start(0, gatewayFolder);
        Files.writeString(folder.resolve("settings.properties"), "ip=localhost\nexchangePort=" + gateway.getAddress().getPort()
                + "\nbankLoginID=L1\ncustomID=C1\naccNo=600\naccName=示例\ncurrency=CNY\naccount_num=M1\npublic_key_index=9\n"
                + "startDate=2026-11-02\nendDate=2026-11-03\n");
    }

    @AfterAll
    static void stop() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        gateway.stop(0);
    }

    @Test
    void downloadsEveryDayOfTheRange() throws Exception {
        List<DetailInfo> rows = HostExample.run(folder).getDetails();
        // Two rows from each day file, expected in file order and then date order.
        assertEquals(4, rows.size());
        DetailInfo credit = rows.get(0);
        assertEquals("YIFUBAO_CMP", credit.getBankVersionID());
        // BigDecimal.equals compares scale too, so the credit must keep "1500.00" as written. The
        // debit is checked against ZERO, which has scale 0, so the column's "0.00" must not be
        // parsed as it is.
        assertEquals(new BigDecimal("1500.00"), credit.getCreditAmount());
        assertEquals(BigDecimal.ZERO, credit.getDebitAmount());
        assertEquals(LocalDateTime.of(2026, 11, 2, 9, 12, 31), credit.getTransTime());
        assertEquals("杭州云帆|6222001|货款|JY1|CW1", text(credit));
        DetailInfo debit = rows.get(1);
        // The expense column holds -320.50, and the detail keeps it as a positive debit.
        assertEquals(new BigDecimal("320.50"), debit.getDebitAmount());
        assertEquals(BigDecimal.ZERO, debit.getCreditAmount());
        assertEquals("南京(华东)物流|6222002|运费|JY2|CW2", text(debit));
        // String.valueOf in text shows the missing counterparty number as "null".
        assertEquals("张三|null|服务费|JY3|CW3", text(rows.get(2)));
        // An empty time and a "--" balance must give null rather than a parse failure.
        assertNull(rows.get(3).getTransTime());
        assertNull(rows.get(3).getBalance());
    }

    @Test
    void failedDayEndsInServiceExceptionAndKeepsStartDate() throws Exception {
        // run is called here only for what it leaves set up: the settings, the uploaded key and
        // the account in EBContext.
        HostExample.run(folder);
        BankDetailRequest request = new BankDetailRequest();
        request.setAcnt(EBContext.getContext().getAcnt());
        request.setStartDate(DAY);
        // No statement exists for the third day, 2026-11-04, so the gateway answers 404 after the
        // first days.
        request.setEndDate(DAY.plusDays(2));
        assertFails(request, "HTTP 404");
        // The request now covers one day, so the next two failures can only come from the key
        // checks and not from a missing file.
        request.setEndDate(DAY);
        Path key = folder.resolve("gateway/9.pub");
        String ownKey = Files.readString(key);
        try {
            // The gateway reads the .pub file on every request, so this unrelated public key makes
            // the signature check fail with 403 right away.
            Files.writeString(key, encode(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded()));
            assertFails(request, "HTTP 403");
        } finally {
            Files.writeString(key, ownKey);
        }
        // The stored form is "0:" plus Base64 of the file bytes, as run saves it. Here those bytes
        // are the Base64 text of "no key", so the private key decodes to bytes that are not a
        // PKCS#8 key.
        SpringContextUtil.getBean(UserCertRepository.class).save(new CertInfo("private_key", "L1", "C2", "600",
                "0:" + encode(encode("no key".getBytes()).getBytes())));
        // The key lookup filters on custom_id, so switching to C2 finds only the row just saved,
        // while the C1 row that run stored stays in place.
        EBContext.getContext().setCustomID("C2");
        assertFails(request, "InvalidKeyException");
    }

    /**
     * Every failure has to come out as an EBServiceException with the detail-query prefix and the
     * cause text. It must also leave the request's start date at DAY, so a failed day never moves
     * the start date.
     */
    private static void assertFails(BankDetailRequest request, String reason) {
        // Each call uses a new HisDetailImpl, so nothing carries over between attempts through the
        // instance.
        EBServiceException e = assertThrows(EBServiceException.class, () -> new HisDetailImpl().doBiz(request));
        assertTrue(e.getMessage().startsWith("明细查询出现异常:") && e.getMessage().contains(reason), e.getMessage());
        assertEquals(DAY, request.getStartDate());
    }

    private static String text(DetailInfo row) {
        return String.join("|", row.getOppAccName(), String.valueOf(row.getOppAccNo()), row.getExplanation(),
                row.getBankDetailNo(), row.getReceiptNo());
    }

    private static String encode(byte[] key) {
        return Base64.getEncoder().encodeToString(key);
    }

    /**
     * The gateway sends the file bytes unchanged, so the names in the assertions come out right
     * only if the download is decoded as GB18030.
     */
    private static void statement(Path gatewayFolder, String day, String rows) throws Exception {
        Files.write(gatewayFolder.resolve("M1_" + day + ".csv"), (HEAD + rows).getBytes(Charset.forName("GB18030")));
    }
}
