/*
 * Builds download addresses for an app's XML description and its content zip, spreading requests
 * over ten hosts of each kind by taking a random number from DateUtils modulo the host count.
 */
package com.cn.bravetro.helper.app;

import com.cn.bravetro.helper.util.DateUtils;

public final class CdnUrls {
    private static String[] defaultHosts = new String[]{"http://cdn-a0.example/", "http://cdn-a1.example/", "http://cdn-a2.example/", "http://cdn-a3.example/", "http://cdn-a4.example/", "http://cdn-a5.example/", "http://cdn-a6.example/", "http://cdn-a7.example/", "http://cdn-a8.example/", "http://cdn-a9.example/"};
    private static String[] xmlHosts = new String[]{"http://cdn-b0.example/", "http://cdn-b1.example/", "http://cdn-b2.example/", "http://cdn-b3.example/", "http://cdn-b4.example/", "http://cdn-b5.example/", "http://cdn-b6.example/", "http://cdn-b7.example/", "http://cdn-b8.example/", "http://cdn-b9.example/"};
    private static String[] zipHosts = new String[]{"http://cdn-c0.example/", "http://cdn-c1.example/", "http://cdn-c2.example/", "http://cdn-c3.example/", "http://cdn-c4.example/", "http://cdn-c5.example/", "http://cdn-c6.example/", "http://cdn-c7.example/", "http://cdn-c8.example/", "http://cdn-c9.example/"};

    public static String getXmlUrl(String appId) {
        // Example: a random number of 23 gives index 23 % 10 = 3, the fourth XML host, followed by
        // appId and ".xml".
        return xmlHosts[DateUtils.getRandomNumber() % xmlHosts.length] + appId + ".xml";
    }

    public static String getZipUrl(String appId) {
        String path = "";
        // contentType 0 selects the edu/ folder and 1 the novel/ folder; any other value leaves
        // the folder empty, so the zip sits at the host root.
        if (AppFlags.contentType == 0) {
            path = "edu/";
        }
        if (AppFlags.contentType == 1) {
            path = "novel/";
        }
        return zipHosts[DateUtils.getRandomNumber() % zipHosts.length] + path + appId + ".zip";
    }
}
