package com.os.bdauction.push;

public final class R {
    public static final class string {
        public static final int app_name = 2131099654;
        public static final int arrive_notification_message = 2131099655;
        public static final int click_notification_message = 2131099665;
        public static final int recv_passthrough_message = 2131099671;
        public static final int register_fail = 2131099672;
        public static final int register_success = 2131099673;
        public static final int set_accept_time_fail = 2131099674;
        public static final int set_accept_time_success = 2131099675;
        public static final int set_account_fail = 2131099676;
        public static final int set_account_success = 2131099677;
        public static final int set_alias_fail = 2131099678;
        public static final int set_alias_success = 2131099679;
        public static final int subscribe_topic_fail = 2131099680;
        public static final int subscribe_topic_success = 2131099681;
        public static final int unset_account_fail = 2131099689;
        public static final int unset_account_success = 2131099690;
        public static final int unset_alias_fail = 2131099691;
        public static final int unset_alias_success = 2131099692;
        public static final int unsubscribe_topic_fail = 2131099693;
        public static final int unsubscribe_topic_success = 2131099694;
    }
}
