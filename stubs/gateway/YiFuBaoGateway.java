// Replacement of the YiFuBao statement gateway: checks the form's signature and answers the day's statement file.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.aqap.banks.yifubao.cmp.sdk.SignatureUtil;

public class YiFuBaoGateway {

    /** Arguments: port, folder holding "<publicKeyIndex>.pub" and "<merchantNo>_<billDate>.csv". */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/epps-pag/apiGateway/statement/downloadStatement.do", exchange -> {
            try (exchange) {
                answer(exchange, folder);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        Map<String, Object> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        String signature = (String) form.remove("signature");
        form.remove("signAlgorithm");
        Path key = folder.resolve(form.get("publicKeyIndex") + ".pub");
        Path statement = folder.resolve(form.get("merchantNo") + "_" + form.get("billDate") + ".csv");
        if (!Files.isRegularFile(key)) {
            reply(exchange, 403, "unknown publicKeyIndex".getBytes(StandardCharsets.UTF_8));
        } else if (!verify(form, signature, Files.readString(key))) {
            reply(exchange, 403, "signature check failed".getBytes(StandardCharsets.UTF_8));
        } else if (!Files.isRegularFile(statement)) {
            reply(exchange, 404, "no statement for this day".getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.getResponseHeaders().set("Content-Type", "text/csv");
            reply(exchange, 200, Files.readAllBytes(statement));
        }
    }

    private static boolean verify(Map<String, Object> form, String signature, String publicKey) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))));
            verifier.update(SignatureUtil.digest(form).getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
