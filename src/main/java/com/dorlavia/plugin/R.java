package com.dorlavia.plugin;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static int cardBackgroundColor=0x7f040054;
        public static int cardCornerRadius=0x7f040055;
        public static int cardElevation=0x7f040056;
        public static int cardMaxElevation=0x7f040057;
        public static int cardPreventCornerOverlap=0x7f040058;
        public static int cardUseCompatPadding=0x7f040059;
        public static int contentPadding=0x7f040085;
        public static int contentPaddingBottom=0x7f040086;
        public static int contentPaddingLeft=0x7f040087;
        public static int contentPaddingRight=0x7f040088;
        public static int contentPaddingTop=0x7f040089;
    }
    public static final class color {
        private color() {}
        public static int black=0x7f06003a;
        public static int cardview_dark_background=0x7f060048;
        public static int cardview_light_background=0x7f060049;
        public static int cardview_shadow_end_color=0x7f06004a;
        public static int cardview_shadow_start_color=0x7f06004b;
        public static int dorlavia_webview_title=0x7f0600cd;
        public static int purple_200=0x7f0600df;
        public static int purple_500=0x7f0600e0;
        public static int purple_700=0x7f0600e1;
        public static int teal_200=0x7f0600ef;
        public static int teal_700=0x7f0600f0;
        public static int white=0x7f060108;
    }
    public static final class dimen {
        private dimen() {}
        public static int cardview_compat_inset_shadow=0x7f070058;
        public static int cardview_default_elevation=0x7f070059;
        public static int cardview_default_radius=0x7f07005a;
    }
    public static final class drawable {
        private drawable() {}
        public static int close_white=0x7f0800b2;
        public static int img_dorlavia_close=0x7f080141;
        public static int img_dorlavia_logo=0x7f080142;
    }
    public static final class id {
        private id() {}
        public static int dorlavia_frame=0x7f0a01e9;
        public static int dorlavia_webview=0x7f0a01ea;
        public static int dorlavia_webview_btn_close=0x7f0a01eb;
        public static int dorlavia_webview_progressbar=0x7f0a01ec;
    }
    public static final class layout {
        private layout() {}
        public static int dorlavia_webview=0x7f0d0090;
    }
    public static final class style {
        private style() {}
        public static int CardView=0x7f1300a4;
        public static int CardView_Dark=0x7f1300a5;
        public static int CardView_Light=0x7f1300a6;
    }
    public static final class styleable {
        private styleable() {}
        public static int[] CardView={
            0x0101013f, 0x01010140, 0x7f040054, 0x7f040055, 
            0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 
            0x7f040085, 0x7f040086, 0x7f040087, 0x7f040088,
            0x7f040089
        };
        public static int CardView_android_minWidth=0;
        public static int CardView_android_minHeight=1;
        public static int CardView_cardBackgroundColor=2;
        public static int CardView_cardCornerRadius=3;
        public static int CardView_cardElevation=4;
        public static int CardView_cardMaxElevation=5;
        public static int CardView_cardPreventCornerOverlap=6;
        public static int CardView_cardUseCompatPadding=7;
        public static int CardView_contentPadding=8;
        public static int CardView_contentPaddingBottom=9;
        public static int CardView_contentPaddingLeft=10;
        public static int CardView_contentPaddingRight=11;
        public static int CardView_contentPaddingTop=12;
    }
}
