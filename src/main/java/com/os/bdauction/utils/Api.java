/*
 * Builds the server URLs the app calls: each of four channels holds base URLs for HTTP requests,
 * the socket, images and static pages, and each public method appends a path to the base of the
 * selected channel. Selection is read on every call from a system property, while the Local ports
 * are fixed once, when the enum is first loaded.
 */
package com.os.bdauction.utils;

public class Api {

    private enum Channel {
        Official("https://api.auction.example/api/", "wss://api.auction.example/socket", "https://api.auction.example", "https://api.auction.example/html/"),
        Test_157("http://192.168.1.157:8088/BDAuction/api/", "ws://192.168.1.157:8088/BDAuction/socket", "http://192.168.1.157:8088", "http://192.168.1.157:8088/BDAuction/html/"),
        Test("http://tapi.auction.example/api/", "ws://tapi.auction.example/socket", "http://tapi.auction.example", "http://tapi.auction.example/html/"),
        // The backend's replacement on this machine: HTTP on bdauction.port (8088 unless set), the socket one port above.
        Local("http://127.0.0.1:" + localPort(0) + "/api/", "ws://127.0.0.1:" + localPort(1) + "/socket", "http://127.0.0.1:" + localPort(0), "http://127.0.0.1:" + localPort(0) + "/html/");
        
        final String httpBase;
        final String imageBase;
        final String pageBase;
        final String socketBase;

        /**
         * Arguments come in the order http, socket, image, page, which differs from the field
         * order, so new entries must follow this order.
         */
        private Channel(String httpBase, String socketBase, String imageBase, String pageBase) {
            this.httpBase = httpBase;
            this.socketBase = socketBase;
            this.imageBase = imageBase;
            this.pageBase = pageBase;
        }
    }

    public static String httpRequestApi(String requestPart) {
        return getChannel().httpBase + requestPart;
    }

    public static String imageRequestApi(String requestPart) {
        // A path that already starts with http after trimming is returned untouched; otherwise the
        // image base, which has no trailing slash, is prefixed, so "/pic/a.jpg" becomes that base
        // followed by "/pic/a.jpg".
        if (requestPart.trim().startsWith("http")) {
            return requestPart;
        }
        return getChannel().imageBase + requestPart;
    }

    public static String socketRequestApi() {
        return getChannel().socketBase;
    }

    public static String staticPageRequestApi(String requestPart) {
        return getChannel().pageBase + requestPart;
    }

    /**
     * Integer.getInteger falls back to 8088 when the property is absent or not a number; with
     * bdauction.port=9000, offset 1 gives socket port 9001.
     */
    private static int localPort(int offset) {
        return Integer.getInteger("bdauction.port", 8088) + offset;
    }

    /**
     * The system property bdauction.channel names the channel; Official unless set.
     */
    private static Channel getChannel() {
        // Read on every call, so the channel can change without a restart; a value matching no
        // constant name exactly makes valueOf throw IllegalArgumentException.
        return Channel.valueOf(System.getProperty("bdauction.channel", Channel.Official.name()));
    }
}
