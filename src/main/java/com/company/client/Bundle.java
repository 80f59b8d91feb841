/*
 * Reports a fixed main bundle version string, always "1.1".
 */
package com.company.client;

public class Bundle {
    public static String getMainBundleVersion() {
        return "1.1";
    }
}
