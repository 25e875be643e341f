/*
 * One instance method turns byte arrays into text.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

public class Encoder {

    /**
     * Two lowercase hex digits per byte.
     */
    public String hexEncode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %x treats a negative byte as unsigned: 10 gives 0a and -1 gives ff. An empty array
            // gives an empty string.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
