/*
 * Signs a YiFuBao request form in two steps: digest turns the form fields into a hex SHA-256 text,
 * and sign signs that text with the enterprise RSA key. sign works on the hex string it is given,
 * not on the raw hash, so a verifier has to rebuild the same hex text from the same fields before
 * checking.
 */
package kd.ebg.aqap.banks.yifubao.cmp.sdk;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * 易付宝报文签名：摘要与RSA签名。
 */
public class SignatureUtil {

    /**
     * 按字段名排序后拼成 key=value&key=value，取SHA-256摘要，以十六进制返回。
     */
    public static String digest(Map<String, Object> map) throws Exception {
        // TreeMap sorts the keys in natural String order, so map order does not matter:
        // {merchantNo=70056575, billDate=20261102} always gives
        // "billDate=20261102&merchantNo=70056575". A null value is written as "null", and a null
        // key makes the TreeMap throw.
        String content = new TreeMap<>(map).entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining("&"));
        // UTF-8 makes Chinese values give the same bytes whatever the platform charset is.
        // HexFormat.of() writes lowercase, so the result is always 64 characters.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(hash);
    }

    /**
     * 用企业私钥（PKCS#8的Base64文本）对摘要做SHA256withRSA签名，以Base64返回。
     */
    public static String sign(String digest, String privateKey) throws Exception {
        // The MIME decoder skips line breaks and any other characters outside the Base64 alphabet,
        // so key text that is wrapped over several lines still decodes.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec));
        // The hex text itself is signed, so SHA256withRSA hashes those 64 characters again; any
        // exception from the key or the signing reaches the caller.
        signature.update(digest.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }
}
