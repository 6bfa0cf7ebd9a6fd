/*
 * Holds the texts of the two reminder notifications. DEFAULT is a ready-made instance whose start
 * text says a followed item has begun and whose end text says it ends in 30 minutes.
 */
package com.os.bdauction.pojo;

/**
 * Texts of the local start and finish reminder notifications.
 */
public class NotifyConfig {
    public static final NotifyConfig DEFAULT = new NotifyConfig("您关注的拍品已经开始了，快去看看吧", "您关注的拍品还有30分钟就要结束了，快去看看吧");

    private String startReminderContent;
    private String endReminderContent;

    /**
     * Leaves both texts null until the setters fill them.
     */
    public NotifyConfig() {
    }

    /**
     * Private, so only DEFAULT is built with both texts given up front.
     */
    private NotifyConfig(String startReminderContent, String endReminderContent) {
        this.startReminderContent = startReminderContent;
        this.endReminderContent = endReminderContent;
    }

    public String getStartReminderContent() {
        return startReminderContent;
    }

    public void setStartReminderContent(String startReminderContent) {
        this.startReminderContent = startReminderContent;
    }

    public String getEndReminderContent() {
        return endReminderContent;
    }

    public void setEndReminderContent(String endReminderContent) {
        this.endReminderContent = endReminderContent;
    }
}
