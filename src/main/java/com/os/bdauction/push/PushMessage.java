/*
 * Converts the string extras of a MiPush message into a value object that exposes only getters.
 * fromMiPushMessage reads each known key and substitutes a default when the key is absent. Numbers
 * are parsed with Long.parseLong and Integer.parseInt, so a present but non-numeric value throws
 * NumberFormatException. The action code is resolved through ActionType.of, so unknown codes
 * become NoAction.
 */
package com.os.bdauction.push;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;

public class PushMessage {

    private static final String MESSAGE_ID = "messageId";
    private static final String ACTION_TYPE = "actionType";
    private static final String URL = "url";
    private static final String AUCTION_ID = "auctionId";
    private static final String AUCTION_TYPE = "auctionType";
    private static final String REPORT_CLICK = "reportClick";

    static PushMessage fromMiPushMessage(MiPushMessage message) {
        final Map<String, String> extras = message.getExtra();
        // Traced example: extras {actionType:"6", auctionId:"42"} yield messageId -1,
        // ShowAuctionDetail, url "", auctionId 42, auctionType 1 and reportClick false.
        final long messageId = Long.parseLong(getOrDefault(extras, MESSAGE_ID, "-1"));
        final ActionType actionType = ActionType.of(Integer.parseInt(getOrDefault(extras, ACTION_TYPE, "-1")));
        final String url = getOrDefault(extras, URL, "");
        final long auctionId = Long.parseLong(getOrDefault(extras, AUCTION_ID, "-1"));
        final int auctionType = Integer.parseInt(getOrDefault(extras, AUCTION_TYPE, "1"));
        // Boolean.valueOf is true only for "true", ignoring case. Any other text, including "1",
        // gives false.
        final boolean reportClick = Boolean.valueOf(getOrDefault(extras, REPORT_CLICK, "false"));
        return new PushMessage(messageId, actionType, url, auctionId, auctionType, reportClick);
    }

    /**
     * Presence is checked with containsKey, so a key mapped to null returns null rather than the
     * default.
     */
    private static <K, V> V getOrDefault(Map<K, V> map, K k, V defaultValue) {
        if (map.containsKey(k))
            return map.get(k);
        return defaultValue;
    }

    /**
     * These initialisers match the parsing defaults, but the only constructor overwrites every
     * field.
     */
    private long messageId = -1;

    private ActionType actionType = ActionType.NoAction;

    private String url = "";

    private long auctionId = -1;

    private int auctionType = 1;

    private boolean reportClick = false;

    public PushMessage(long messageId, ActionType actionType, String url, long auctionId, int auctionType, boolean reportClick) {
        this.messageId = messageId;
        this.actionType = actionType;
        this.url = url;
        this.auctionId = auctionId;
        this.auctionType = auctionType;
        this.reportClick = reportClick;
    }

    public long getMessageId() {
        return messageId;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public String getUrl() {
        return url;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public int getAuctionType() {
        return auctionType;
    }

    public boolean isReportClick() {
        return reportClick;
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "messageId=" + messageId +
                ", actionType=" + actionType +
                ", url='" + url + '\'' +
                ", auctionId=" + auctionId +
                ", auctionType=" + auctionType +
                ", reportClick=" + reportClick +
                '}';
    }
}
