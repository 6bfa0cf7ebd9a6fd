package com.os.bdauction.utils;

public class Api {

    private enum Channel {
        Official("http://api.auction.example/api/", "ws://api.auction.example/socket", "http://api.auction.example", "http://api.auction.example/html/"),
        Test_157("http://192.168.1.157:8088/BDAuction/api/", "ws://192.168.1.157:8088/BDAuction/socket", "http://192.168.1.157:8088", "http://192.168.1.157:8088/BDAuction/html/"),
        Test("http://tapi.auction.example/api/", "ws://tapi.auction.example/socket", "http://tapi.auction.example", "http://tapi.auction.example/html/");
        
        final String httpBase;
        final String imageBase;
        final String pageBase;
        final String socketBase;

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

    private static Channel getChannel() {
        return Channel.Official;
    }
}
