/*
 * Computes a SHA-256 digest of a string's UTF-8 bytes and returns the text that Encoder.hexEncode
 * produces from that digest.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashCalculator {

    public HashCalculator() {}

    public String generateSHA256(String value) {
        try{
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            // Naming UTF-8 keeps the digest the same whatever the platform's default charset is. A
            // null value throws here and is caught below.
            md.update(value.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest();
            String hash = new Encoder().hexEncode(digest);
            return hash;
        }catch(Exception ex){
            // Every failure inside the try, including a null value or an error from the encoder,
            // ends up as this one unchecked exception and message.
            throw new RuntimeException("Hash Generation Exception");
        }
    }
}
