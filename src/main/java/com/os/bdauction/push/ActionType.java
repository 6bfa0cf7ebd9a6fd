/*
 * Maps the integer action codes carried by push messages to enum constants. Lookup walks every
 * constant in declaration order.
 */
package com.os.bdauction.push;

public enum ActionType {

    NoAction(-1),
    ShowMyOrder(1),
    ShowMyRemind(2),
    ShowMyWallet(3),
    ShowMyCoupon(4),
    StartApp(5),
    @ExtraData({"auctionId", "auctionType"})
    ShowAuctionDetail(6),
    ShowRebateAuctionList(7),
    ShowGuessAuctionList(8),
    @ExtraData("url")
    ShowUrl(9);

    final int code;

    ActionType(int code) {
        this.code = code;
    }


    /**
     * Any code that matches no constant yields NoAction. For example, of(42) returns NoAction.
     */
    public static ActionType of(int code) {
        for (ActionType actionType : values()) {
            if (actionType.code == code) {
                return actionType;
            }
        }
        return ActionType.NoAction;
    }
}
