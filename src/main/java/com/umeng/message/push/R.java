package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_union_close = 0x7f080111;
        public static final int umeng_union_close2 = 0x7f080112;
        public static final int umeng_union_floating_admark = 0x7f080113;
        public static final int umeng_union_floating_close = 0x7f080114;
        public static final int umeng_union_mark = 0x7f080115;
        public static final int umeng_union_mark2 = 0x7f080116;

        private drawable() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 0x7f0901be;
        public static final int u_push_notification_banner_image = 0x7f090285;
        public static final int u_push_notification_content = 0x7f090286;
        public static final int u_push_notification_icon = 0x7f090287;
        public static final int u_push_notification_title = 0x7f090288;
        public static final int u_push_notification_top = 0x7f090289;
        public static final int umeng_ad_close = 0x7f09028a;
        public static final int umeng_ad_floataction_layout = 0x7f09028b;
        public static final int umeng_ad_img = 0x7f09028c;
        public static final int umeng_ad_mark = 0x7f09028d;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_floataction_layout = 0x7f0c00ca;
        public static final int upush_bar_image_notification = 0x7f0c00cb;
        public static final int upush_notification_banner = 0x7f0c00cc;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11002b;

        private string() {
        }
    }
}
