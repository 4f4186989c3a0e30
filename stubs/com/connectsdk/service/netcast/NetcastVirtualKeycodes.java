// Stand-in for Connect SDK's LG NetCast key codes (not served): the keys KeyNameTables reads, each with a distinct code.
package com.connectsdk.service.netcast;

public enum NetcastVirtualKeycodes {
    POWER(1),
    KEY_UP(2),
    KEY_DOWN(3),
    KEY_LEFT(4),
    KEY_RIGHT(5),
    OK(6),
    VOLUME_UP(7),
    VOLUME_DOWN(8),
    MUTE(9),
    CHANNEL_UP(10),
    CHANNEL_DOWN(11),
    NUMBER_0(12),
    NUMBER_1(13),
    NUMBER_2(14),
    NUMBER_3(15),
    NUMBER_4(16),
    NUMBER_5(17),
    NUMBER_6(18),
    NUMBER_7(19),
    NUMBER_8(20),
    NUMBER_9(21),
    PROGRAM_LIST(22),
    PREVIOUS_CHANNEL(23),
    HOME(24),
    BACK(25),
    EXIT(26),
    MENU(27),
    CURRENT_PROGRAM_INFO(28),
    MY_APPS(29),
    RED(30),
    GREEN(31),
    YELLOW(32),
    BLUE(33),
    EXTERNAL_INPUT(34);

    private final int code;

    NetcastVirtualKeycodes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
