// Stand-in for the atom paynetz SDK's AtomAES (SDK not served): AES-256/CBC/PKCS5 with a key made
// by PBKDF2-HMAC-SHA512 (65536 rounds) from key and salt, IV bytes 0..15, upper-case hex text.
package com.lorrovia.atompaynetzsdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AtomAES {

    private static final byte[] IV = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /** plainText encrypted with the key derived from key and salt, as hex. */
    public String encrypt(String plainText, String key, String salt) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key, salt), new IvParameterSpec(IV));
        return toHex(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    /** The text of hex data encrypted by encrypt with the same key and salt. */
    public String decrypt(String hexCipherText, String key, String salt) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key, salt), new IvParameterSpec(IV));
        return new String(cipher.doFinal(fromHex(hexCipherText)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key, String salt) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512");
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 65536, 256);
        return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
