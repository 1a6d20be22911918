/*
 * Checks the two steps of SignatureUtil on their own. The digest depends only on field names and
 * values, not on map order, and a signature from sign verifies as SHA256withRSA over the signed
 * text with the matching public key only.
 */
package kd.ebg.aqap.banks.yifubao.cmp.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SignatureUtilTest {

    @Test
    void digestIgnoresFieldOrderAndFollowsValues() throws Exception {
        // A LinkedHashMap keeps insertion order, so the two maps really do iterate in different
        // orders.
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("merchantNo", "70056575");
        one.put("billDate", "20261102");
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("billDate", "20261102");
        other.put("merchantNo", "70056575");
        assertEquals(SignatureUtil.digest(one), SignatureUtil.digest(other));
        // put replaces billDate, and changing this one value must change the hash.
        other.put("billDate", "20261103");
        assertNotEquals(SignatureUtil.digest(one), SignatureUtil.digest(other));
    }

    @Test
    void signatureVerifiesWithTheMatchingKeyOnly() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        KeyPair pair = generator.generateKeyPair();
        // sign takes any text, so "abc123" stands here for a digest, and verifies below must hash
        // exactly this text.
        String signed = SignatureUtil.sign("abc123",
                Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
        assertTrue(verifies(signed, pair.getPublic()));
        // A key from a new pair makes verify return false rather than throw.
        assertFalse(verifies(signed, generator.generateKeyPair().getPublic()));
    }

    private static boolean verifies(String signed, PublicKey key) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(key);
        // The verifier hashes the same UTF-8 bytes itself, so this passes only if sign signed the
        // text as given, without changing it first.
        verifier.update("abc123".getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.getDecoder().decode(signed));
    }
}
