package com.nb.siren.sounds;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int android_icon=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bg2=0x7f020002;
        public static final int btn_black=0x7f020003;
        public static final int btn_custom=0x7f020004;
        public static final int btn_custom2=0x7f020005;
        public static final int btn_custom_red=0x7f020006;
        public static final int btn_orange=0x7f020007;
        public static final int btn_red=0x7f020008;
        public static final int gloss_black=0x7f020009;
        public static final int gloss_blue=0x7f02000a;
        public static final int gloss_blue_hover=0x7f02000b;
        public static final int gloss_blue_pushed=0x7f02000c;
        public static final int gloss_redicon=0x7f02000d;
        public static final int gloss_redicon_hover=0x7f02000e;
        public static final int gloss_redicon_pushed=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int menu_icon_ringtone=0x7f020012;
    }
    public static final class id {
        public static final int adView=0x7f08000f;
        public static final int btnSiren1=0x7f080002;
        public static final int btnSiren2=0x7f080005;
        public static final int btnSiren3=0x7f080007;
        public static final int btnSiren4=0x7f080009;
        public static final int btnSiren5=0x7f08000b;
        public static final int btnSiren6=0x7f08000d;
        public static final int btnStop1=0x7f080004;
        public static final int btnStop2=0x7f080006;
        public static final int btnStop3=0x7f080008;
        public static final int btnStop4=0x7f08000a;
        public static final int btnStop5=0x7f08000c;
        public static final int btnStop6=0x7f08000e;
        public static final int getRingtones=0x7f080010;
        public static final int imgLogo=0x7f080003;
        public static final int moreApps=0x7f080011;
        public static final int scrollview=0x7f080000;
        public static final int v=0x7f080001;
    }
    public static final class layout {
        public static final int siren_sounds=0x7f030000;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class raw {
        public static final int siren1=0x7f040000;
        public static final int siren1_ring=0x7f040001;
        public static final int siren2=0x7f040002;
        public static final int siren2_ring=0x7f040003;
        public static final int siren3=0x7f040004;
        public static final int siren3_ring=0x7f040005;
        public static final int siren4=0x7f040006;
        public static final int siren4_ring=0x7f040007;
        public static final int siren5=0x7f040008;
        public static final int siren5_ring=0x7f040009;
        public static final int siren_mashup=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int stbtnsiren1=0x7f050002;
        public static final int stbtnsiren2=0x7f050004;
        public static final int stbtnsiren3=0x7f050006;
        public static final int stbtnsiren4=0x7f050008;
        public static final int stbtnsiren5=0x7f05000a;
        public static final int stbtnsiren6=0x7f05000c;
        public static final int stbtnstop1=0x7f050003;
        public static final int stbtnstop2=0x7f050005;
        public static final int stbtnstop3=0x7f050007;
        public static final int stbtnstop4=0x7f050009;
        public static final int stbtnstop5=0x7f05000b;
        public static final int stbtnstop6=0x7f05000d;
    }
    public static final class style {
        public static final int Button=0x7f060000;
        public static final int Button2=0x7f060001;
        public static final int ButtonRed=0x7f060002;
        public static final int CustomButton=0x7f060003;
        public static final int CustomButton2=0x7f060004;
        public static final int CustomButtonRed=0x7f060005;
    }
}
