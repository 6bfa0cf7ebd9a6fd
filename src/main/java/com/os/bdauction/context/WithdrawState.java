/*
 * Maps a withdraw record's integer status to one of three states, each with a display description;
 * from reads the record's status and passes it to of.
 */
package com.os.bdauction.context;

import com.os.bdauction.pojo.AccountWithdrawRecord;
import com.simpleguava.collect.FluentIterable;

public enum WithdrawState {
    Dealing(0, "处理中"),
    Success(1, "完成"),
    Fail(2, "失败"),
    ;

    final int code;
    final String description;


    WithdrawState(final int code, final String description) {
        this.code = code;
        this.description = description;
    }
    public static WithdrawState from(final AccountWithdrawRecord record) {
        return of(record.getStatus());
    }

    public CharSequence getDescription() {
        return description;
    }

    /**
     * Scans the constants in order and returns null when no state has the given code.
     */
    public static WithdrawState of(final int code) {
        return FluentIterable.of(values())
                .firstMatch(state -> state.code == code)
                .orNull();
    }
}
