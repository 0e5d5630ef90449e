package com.lansalia.golflite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bestscores=0x7f020000;
        public static final int bestscores_800=0x7f020001;
        public static final int bighole=0x7f020002;
        public static final int bighole_800=0x7f020003;
        public static final int colors=0x7f020004;
        public static final int colors_800=0x7f020005;
        public static final int gameboard=0x7f020006;
        public static final int gameboard_800=0x7f020007;
        public static final int gameboard_practice=0x7f020008;
        public static final int gameboard_practice_800=0x7f020009;
        public static final int hole1=0x7f02000a;
        public static final int hole1_800=0x7f02000b;
        public static final int hole1u=0x7f02000c;
        public static final int hole1u_800=0x7f02000d;
        public static final int hole2=0x7f02000e;
        public static final int hole2_800=0x7f02000f;
        public static final int hole2u=0x7f020010;
        public static final int hole2u_800=0x7f020011;
        public static final int hole3=0x7f020012;
        public static final int hole3_800=0x7f020013;
        public static final int hole3u=0x7f020014;
        public static final int hole3u_800=0x7f020015;
        public static final int hole4=0x7f020016;
        public static final int hole4_800=0x7f020017;
        public static final int hole4u=0x7f020018;
        public static final int hole4u_800=0x7f020019;
        public static final int hole5=0x7f02001a;
        public static final int hole5_800=0x7f02001b;
        public static final int hole5u=0x7f02001c;
        public static final int hole5u_800=0x7f02001d;
        public static final int icon=0x7f02001e;
        public static final int incup=0x7f02001f;
        public static final int incup2=0x7f020020;
        public static final int incup2_800=0x7f020021;
        public static final int incup_800=0x7f020022;
        public static final int practice=0x7f020023;
        public static final int practice2=0x7f020024;
        public static final int practice2_800=0x7f020025;
        public static final int practice_800=0x7f020026;
        public static final int practice_chip=0x7f020027;
        public static final int practice_chip_800=0x7f020028;
        public static final int practice_chip_u=0x7f020029;
        public static final int practice_chip_u_800=0x7f02002a;
        public static final int practice_drive=0x7f02002b;
        public static final int practice_drive_800=0x7f02002c;
        public static final int practice_drive_u=0x7f02002d;
        public static final int practice_drive_u_800=0x7f02002e;
        public static final int practice_putt=0x7f02002f;
        public static final int practice_putt_800=0x7f020030;
        public static final int practice_putt_u=0x7f020031;
        public static final int practice_putt_u_800=0x7f020032;
        public static final int slope_blank=0x7f020033;
        public static final int slope_blank_800=0x7f020034;
        public static final int stop=0x7f020035;
        public static final int stop_800=0x7f020036;
        public static final int swing=0x7f020037;
        public static final int swing_800=0x7f020038;
        public static final int welcome=0x7f020039;
        public static final int welcome_800=0x7f02003a;
        public static final int wind_blank=0x7f02003b;
        public static final int wind_blank_800=0x7f02003c;
        public static final int wind_east=0x7f02003d;
        public static final int wind_east_800=0x7f02003e;
        public static final int wind_ne=0x7f02003f;
        public static final int wind_ne_800=0x7f020040;
        public static final int wind_north=0x7f020041;
        public static final int wind_north_800=0x7f020042;
        public static final int wind_nw=0x7f020043;
        public static final int wind_nw_800=0x7f020044;
        public static final int wind_se=0x7f020045;
        public static final int wind_se_800=0x7f020046;
        public static final int wind_south=0x7f020047;
        public static final int wind_south_800=0x7f020048;
        public static final int wind_sw=0x7f020049;
        public static final int wind_sw_800=0x7f02004a;
        public static final int wind_west=0x7f02004b;
        public static final int wind_west_800=0x7f02004c;
    }
    public static final class id {
        public static final int gameview=0x7f060000;
        public static final int text=0x7f060001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int ballhit=0x7f040000;
        public static final int ballin=0x7f040001;
        public static final int ballin2=0x7f040002;
        public static final int ballroll=0x7f040003;
        public static final int drive=0x7f040004;
        public static final int insand=0x7f040005;
        public static final int intrees=0x7f040006;
        public static final int inwater=0x7f040007;
        public static final int iron=0x7f040008;
        public static final int ob=0x7f040009;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int first_message=0x7f050001;
        public static final int menu_exit=0x7f050002;
        public static final int menu_restart=0x7f050004;
        public static final int menu_soundsoff=0x7f050005;
        public static final int menu_soundson=0x7f050006;
        public static final int menu_splashscreen=0x7f050003;
        public static final int message_blank=0x7f050007;
        public static final int eula_accept=0x7f050008;
        public static final int eula_refuse=0x7f050009;
        public static final int eula_title=0x7f05000a;
        public static final int instructions_title=0x7f05000b;
        public static final int instructions_ok=0x7f05000c;
    }
}
