// Stand-in for the atom paynetz SDK's SignatureGenerate (SDK not served): request signature =
// HMAC-SHA512 of the joined values, keyed with the signature key, as lower-case hex.
package com.lorrovia.atompaynetzsdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureGenerate {

    /** Null if the signature cannot be made (e.g. a null key). */
    public static String getEncodedValueWithSha2(String hashKey, String... values) {
        StringBuilder data = new StringBuilder();
        for (String value : values) {
            data.append(value);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(hashKey.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            byte[] hmac = mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hmac.length * 2);
            for (byte b : hmac) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
