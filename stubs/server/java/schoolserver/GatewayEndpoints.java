// Stand-in for the atom (NTT DATA paynetz) payment gateway, a billing service, served at the paths
// its hosts have (the setting stxavier.atom names its live host, which the app's PayActivity uses for
// the live merchants of data/fees.json). It reads the merchant's request with the atom SDK's scheme
// (AtomAES, HMAC-SHA512 signatures) and ALWAYS DECLINES: the answer (f_code F) goes back encrypted
// to the merchant's return URL, and the status query answers verified=FAILED.
package schoolserver;

import com.google.gson.JsonObject;
import com.lorrovia.atompaynetzsdk.AtomAES;
import com.lorrovia.atompaynetzsdk.SignatureGenerate;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static schoolserver.Records.find;
import static schoolserver.Records.str;

public final class GatewayEndpoints {

    public static void register() {
        // Payment page (GET login, encdata): checks the request, declines it and posts the encrypted
        // answer to the return URL ru, as the gateway's page does.
        SchoolServer.school("paynetz/epi/fts", (req, db) -> {
            JsonObject m = find(db.list("fees", "atom_merchants"), "merchantId", req.get("login"));
            Map<String, String> p = open(m, "request", req.get("encdata"));
            if (p == null || !SignatureGenerate.getEncodedValueWithSha2(str(m, "signature_request"), p.get("login"), p.get("pass"),
                    p.get("ttype"), p.get("prodid"), p.get("txnid"), p.get("amt"), p.get("txncurr")).equals(p.get("signature"))
                    || !str(m, "password").equals(p.get("pass"))) {
                return page("<h1>Invalid request</h1>");
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("mmp_txn", String.valueOf(810000001L + db.list("atom", "txns").size()));
            r.put("mer_txn", p.get("txnid"));
            r.put("amt", p.get("amt"));
            r.put("prod", p.get("prodid"));
            r.put("date", new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH).format(new Date()));
            r.put("bank_txn", "NA");
            r.put("f_code", "F");
            r.put("clientcode", p.get("clientcode"));
            r.put("bank_name", "Atom Bank");
            r.put("merchant_id", p.get("login"));
            r.put("udf9", p.get("udf9"));
            r.put("discriminator", "NB");
            r.put("surcharge", "0.00");
            r.put("CardNumber", "NA");
            r.put("udf1", p.get("udf1"));
            r.put("udf2", p.get("udf2"));
            r.put("udf3", p.get("udf3"));
            r.put("udf4", p.get("udf4"));
            r.put("udf5", "NA");
            r.put("udf6", "NA");
            r.put("desc", "Transaction declined by the bank");
            r.put("signature", SignatureGenerate.getEncodedValueWithSha2(str(m, "signature_response"), r.get("mmp_txn"), r.get("mer_txn"),
                    r.get("f_code"), r.get("prod"), r.get("discriminator"), r.get("amt"), r.get("bank_txn")));
            JsonObject txn = new JsonObject();
            r.forEach(txn::addProperty);
            db.list("atom", "txns").add(txn);
            StringBuilder answer = new StringBuilder();
            r.forEach((k, v) -> answer.append(answer.length() == 0 ? "" : "&").append(k).append('=').append(v));
            return page("<form id=\"r\" method=\"post\" action=\"" + p.get("ru") + "\"><input type=\"hidden\" name=\"encdata\" value=\""
                    + new AtomAES().encrypt(answer.toString(), str(m, "enc_response"), str(m, "salt_response"))
                    + "\"></form><script>document.getElementById('r').submit();</script>");
        });

        // Return page the app's web view reads: the answer in the first h5, after "|encdata=".
        SchoolServer.school("mobilesdk/param", (req, db) -> page("<h5>Transaction response|encdata=" + req.get("encdata") + "</h5>"));

        // Status query (POST login, encdata): the stored answer of that merchant transaction.
        SchoolServer.school("paynetz/vftsv2", (req, db) -> {
            JsonObject m = find(db.list("fees", "atom_merchants"), "merchantId", req.get("login"));
            Map<String, String> q = open(m, "request", req.get("encdata"));
            if (q == null) {
                return new SchoolServer.Raw("text/plain; charset=utf-8", "Invalid request".getBytes(StandardCharsets.UTF_8));
            }
            JsonObject txn = find(db.list("atom", "txns"), "mer_txn", q.get("merchanttxnid"));
            String status = "merchantid=" + q.get("merchantid") + "&merchanttxnid=" + q.get("merchanttxnid") + "&amt=" + q.get("amt")
                    + "&tdate=" + q.get("tdate") + (txn == null || !str(txn, "merchant_id").equals(q.get("merchantid")) ? "&verified=NODATA"
                    : "&verified=FAILED&atomtxnid=" + str(txn, "mmp_txn") + "&f_code=" + str(txn, "f_code") + "&desc=" + str(txn, "desc"));
            return new SchoolServer.Raw("text/plain; charset=utf-8",
                    new AtomAES().encrypt(status, str(m, "enc_response"), str(m, "salt_response")).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The k=v pairs of hex data encrypted with the merchant's request or response key; null if it isn't. */
    private static Map<String, String> open(JsonObject merchant, String way, String hex) {
        if (merchant == null) {
            return null;
        }
        try {
            Map<String, String> out = new LinkedHashMap<>();
            for (String pair : new AtomAES().decrypt(hex, str(merchant, "enc_" + way), str(merchant, "salt_" + way)).split("&")) {
                int eq = pair.indexOf('=');
                out.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    private static SchoolServer.Raw page(String body) {
        return new SchoolServer.Raw("text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
