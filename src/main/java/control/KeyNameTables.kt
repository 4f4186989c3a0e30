/*
 * Holds seven fixed lookup tables that map integer key codes to the strings a device family
 * expects, and picks one of them by the ordinal of a DeviceBrand. The tables are built once in the
 * initializer; getKeyMap hands back a whole table and getKeyName looks up one code in the table
 * for that brand. The tables are shared, mutable SparseArray instances exposed as static fields,
 * so a change made by any caller is seen by every later lookup. Tables cover different sets of
 * codes, so the same code can be present for one brand and missing for another.
 */
package control

import android.util.SparseArray
import com.connectsdk.service.netcast.NetcastVirtualKeycodes
import device.brand.DeviceBrand

object KeyNameTables {
    @JvmField
    val keyNames: SparseArray<String>
    @JvmField
    val shortNames: SparseArray<String>
    @JvmField
    val remoteNames: SparseArray<String>
    @JvmField
    val displayNames: SparseArray<String>
    @JvmField
    val keyNamesWithContents: SparseArray<String>
    @JvmField
    val virtualKeyNames: SparseArray<String>
    @JvmField
    val jsonKeyLists: SparseArray<String>

    /**
     * Each table is assigned to its field and then filled. SparseArray.append is meant for rising
     * keys; when a key is lower than the last one stored it falls back to an ordinary put, so the
     * unsorted order here still yields a sorted, searchable table, and a repeated key would
     * replace the earlier value.
     */
    init {
        // Upper-case names, with the digit codes mapped to their digit characters, e.g. code 8
        // gives "1" and code 7 gives "0".
        val arr = SparseArray<String>()
        remoteNames = arr
        arr.append(26, "POWER")
        arr.append(19, "UP")
        arr.append(20, "DOWN")
        arr.append(21, "LEFT")
        arr.append(22, "RIGHT")
        arr.append(66, "ENTER")
        arr.append(3, "HOME")
        arr.append(4, "BACK")
        arr.append(164, "MUTE")
        arr.append(111, "EXIT")
        arr.append(165, "INFO")
        arr.append(82, "MENU")
        arr.append(172, "GUIDE")
        arr.append(84, "SEARCH")
        arr.append(183, "RED")
        arr.append(184, "GREEN")
        arr.append(185, "YELLOW")
        arr.append(186, "BLUE")
        arr.append(8, "1")
        arr.append(9, "2")
        arr.append(10, "3")
        arr.append(11, "4")
        arr.append(12, "5")
        arr.append(13, "6")
        arr.append(14, "7")
        arr.append(15, "8")
        arr.append(16, "9")
        arr.append(7, "0")
        arr.append(256, "LIST")

        // Codes 259 and 85 are present with empty values, so a lookup returns an empty string for
        // them rather than the null returned for a code not in the table.
        val arr2 = SparseArray<String>()
        keyNames = arr2
        arr2.append(3, "KEY_HOME")
        arr2.append(4, "KEY_RETURN")
        arr2.append(111, "KEY_EXIT")
        arr2.append(164, "KEY_MUTE")
        arr2.append(24, "KEY_VOLUP")
        arr2.append(25, "KEY_VOLDOWN")
        arr2.append(166, "KEY_CHUP")
        arr2.append(167, "KEY_CHDOWN")
        arr2.append(229, "KEY_PRECH")
        arr2.append(178, "KEY_SOURCE")
        arr2.append(256, "KEY_CH_LIST")
        arr2.append(82, "KEY_MENU")
        arr2.append(259, "")
        arr2.append(85, "")
        arr2.append(26, "KEY_POWER")
        arr2.append(84, "KEY_SEARCH")
        arr2.append(183, "KEY_RED")
        arr2.append(184, "KEY_GREEN")
        arr2.append(185, "KEY_YELLOW")
        arr2.append(186, "KEY_BLUE")
        arr2.append(19, "KEY_UP")
        arr2.append(20, "KEY_DOWN")
        arr2.append(21, "KEY_LEFT")
        arr2.append(22, "KEY_RIGHT")
        arr2.append(66, "KEY_ENTER")
        arr2.append(7, "KEY_0")
        arr2.append(8, "KEY_1")
        arr2.append(9, "KEY_2")
        arr2.append(10, "KEY_3")
        arr2.append(11, "KEY_4")
        arr2.append(12, "KEY_5")
        arr2.append(13, "KEY_6")
        arr2.append(14, "KEY_7")
        arr2.append(15, "KEY_8")
        arr2.append(16, "KEY_9")

        // Mixed-case names; the only table here holding codes 135 and 112, and unlike shortNames
        // it covers power, info and volume but not menu or search.
        val arr3 = SparseArray<String>()
        displayNames = arr3
        arr3.append(26, "POWER")
        arr3.append(165, "Info")
        arr3.append(4, "Back")
        arr3.append(3, "Home")
        arr3.append(19, "Up")
        arr3.append(21, "Left")
        arr3.append(22, "Right")
        arr3.append(20, "Down")
        arr3.append(66, "Select")
        arr3.append(89, "Rev")
        arr3.append(85, "Play")
        arr3.append(90, "Fwd")
        arr3.append(164, "VolumeMute")
        arr3.append(25, "VolumeDown")
        arr3.append(24, "VolumeUp")
        arr3.append(135, "InstantReplay")
        arr3.append(112, "Backspace")

        // Uses the same spellings as displayNames for the navigation and playback codes they
        // share, plus MENU and a lower-case search.
        val arr4 = SparseArray<String>()
        shortNames = arr4
        arr4.append(4, "Back")
        arr4.append(3, "Home")
        arr4.append(19, "Up")
        arr4.append(21, "Left")
        arr4.append(22, "Right")
        arr4.append(20, "Down")
        arr4.append(66, "Select")
        arr4.append(89, "Rev")
        arr4.append(85, "Play")
        arr4.append(90, "Fwd")
        arr4.append(82, "MENU")
        arr4.append(84, "search")

        // Close to keyNames, but code 3 maps to KEY_CONTENTS, 26 to KEY_POWEROFF and 84 to
        // KEY_DTV_SIGNAL, 259 has a name, 85 is absent, and codes 165, 172 and 63 are added.
        val arr5 = SparseArray<String>()
        keyNamesWithContents = arr5
        arr5.append(3, "KEY_CONTENTS")
        arr5.append(4, "KEY_RETURN")
        arr5.append(111, "KEY_EXIT")
        arr5.append(164, "KEY_MUTE")
        arr5.append(24, "KEY_VOLUP")
        arr5.append(25, "KEY_VOLDOWN")
        arr5.append(166, "KEY_CHUP")
        arr5.append(167, "KEY_CHDOWN")
        arr5.append(229, "KEY_PRECH")
        arr5.append(178, "KEY_SOURCE")
        arr5.append(256, "KEY_CH_LIST")
        arr5.append(82, "KEY_MENU")
        arr5.append(259, "KEY_TOPMENU")
        arr5.append(26, "KEY_POWEROFF")
        arr5.append(84, "KEY_DTV_SIGNAL")
        arr5.append(183, "KEY_RED")
        arr5.append(184, "KEY_GREEN")
        arr5.append(185, "KEY_YELLOW")
        arr5.append(186, "KEY_BLUE")
        arr5.append(165, "KEY_INFO")
        arr5.append(172, "KEY_GUIDE")
        arr5.append(63, "KEY_TOOLS")
        arr5.append(19, "KEY_UP")
        arr5.append(20, "KEY_DOWN")
        arr5.append(21, "KEY_LEFT")
        arr5.append(22, "KEY_RIGHT")
        arr5.append(66, "KEY_ENTER")
        arr5.append(7, "KEY_0")
        arr5.append(8, "KEY_1")
        arr5.append(9, "KEY_2")
        arr5.append(10, "KEY_3")
        arr5.append(11, "KEY_4")
        arr5.append(12, "KEY_5")
        arr5.append(13, "KEY_6")
        arr5.append(14, "KEY_7")
        arr5.append(15, "KEY_8")
        arr5.append(16, "KEY_9")

        // Most entries go through KeyMapHelper.appendCode with a NetcastVirtualKeycodes constant
        // and the code it belongs under.
        val arr6 = SparseArray<String>()
        virtualKeyNames = arr6
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.POWER, arr6, 26)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.KEY_UP, arr6, 19)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.KEY_DOWN, arr6, 20)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.KEY_LEFT, arr6, 21)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.KEY_RIGHT, arr6, 22)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.OK, arr6, 66)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.VOLUME_UP, arr6, 24)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.VOLUME_DOWN, arr6, 25)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.MUTE, arr6, 164)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.CHANNEL_UP, arr6, 166)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.CHANNEL_DOWN, arr6, 167)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_1, arr6, 8)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_2, arr6, 9)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_3, arr6, 10)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_4, arr6, 11)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_5, arr6, 12)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_6, arr6, 13)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_7, arr6, 14)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_8, arr6, 15)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_9, arr6, 16)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.NUMBER_0, arr6, 7)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.PROGRAM_LIST, arr6, 256)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.PREVIOUS_CHANNEL, arr6, 229)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.HOME, arr6, 3)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.BACK, arr6, 4)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.EXIT, arr6, 111)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.MENU, arr6, 82)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.CURRENT_PROGRAM_INFO, arr6, 165)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.MY_APPS, arr6, 84)
        // These three codes are stored directly: 178 holds the decimal text of the EXTERNAL_INPUT
        // constant's code, while 259 and 172 hold literal names.
        arr6.append(178, NetcastVirtualKeycodes.EXTERNAL_INPUT.code.toString())
        arr6.append(259, "BOOST_USER_E_MANUAL")
        arr6.append(172, "BOOST_GUIDE")
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.RED, arr6, 183)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.GREEN, arr6, 184)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.YELLOW, arr6, 185)
        KeyMapHelper.appendCode(NetcastVirtualKeycodes.BLUE, arr6, 186)

        // Each value is a ready-made JSON object whose KEYLIST array has one KEYPRESS entry with a
        // CODE and a CODESET. The digit codes 7 through 16 map to consecutive CODE values 48
        // through 57 in CODESET 0, so code 12 gives CODE 53. This table also holds codes found in
        // no other table, such as 67, 69, 171, 175 and 255, and it has no entry for 178.
        val arr7 = SparseArray<String>()
        jsonKeyLists = arr7
        arr7.append(3, "{\"KEYLIST\":[{\"CODE\":15,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        arr7.append(4, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        arr7.append(111, "{\"KEYLIST\":[{\"CODE\":3,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        arr7.append(67, "{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(164, "{\"KEYLIST\":[{\"CODE\":4,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        arr7.append(24, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        arr7.append(25, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        arr7.append(166, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        arr7.append(167, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        arr7.append(229, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        arr7.append(69, "{\"KEYLIST\":[{\"CODE\":45,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(82, "{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        arr7.append(255, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":6}]}")
        arr7.append(26, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":11}]}")
        arr7.append(175, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":13}]}")
        arr7.append(165, "{\"KEYLIST\":[{\"CODE\":6,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        arr7.append(171, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":6}]}")
        arr7.append(19, "{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        arr7.append(20, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        arr7.append(21, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        arr7.append(22, "{\"KEYLIST\":[{\"CODE\":7,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        arr7.append(66, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        arr7.append(7, "{\"KEYLIST\":[{\"CODE\":48,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(8, "{\"KEYLIST\":[{\"CODE\":49,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(9, "{\"KEYLIST\":[{\"CODE\":50,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(10, "{\"KEYLIST\":[{\"CODE\":51,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(11, "{\"KEYLIST\":[{\"CODE\":52,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(12, "{\"KEYLIST\":[{\"CODE\":53,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(13, "{\"KEYLIST\":[{\"CODE\":54,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(14, "{\"KEYLIST\":[{\"CODE\":55,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(15, "{\"KEYLIST\":[{\"CODE\":56,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        arr7.append(16, "{\"KEYLIST\":[{\"CODE\":57,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
    }

    // The table is chosen by the brand's ordinal; unknown brands get an empty table.
    @JvmStatic
    fun getKeyMap(brand: DeviceBrand): SparseArray<String> {
        // Ordinals follow the declaration order of DeviceBrand, so reordering or inserting
        // constants there changes which table each brand gets; ordinals 4 to 6 and anything above
        // 9 take the else branch. A matched brand gets the shared instance, while the else branch
        // builds a new empty table on every call, so writes to it are lost.
        return when (brand.ordinal) {
            0 -> displayNames
            1 -> keyNames
            2 -> shortNames
            3 -> remoteNames
            7 -> keyNamesWithContents
            8 -> virtualKeyNames
            9 -> jsonKeyLists
            else -> SparseArray()
        }
    }

    @JvmStatic
    fun getKeyName(key: Int, brand: DeviceBrand): String? {
        // Uses the same ordinal mapping as getKeyMap. A code absent from the chosen table gives
        // null, while an unmapped brand gives an empty string, so callers must handle both; for
        // example, key 26 with ordinal 2 gives null because shortNames has no power entry.
        return when (brand.ordinal) {
            0 -> displayNames[key]
            1 -> keyNames[key]
            2 -> shortNames[key]
            3 -> remoteNames[key]
            7 -> keyNamesWithContents[key]
            8 -> virtualKeyNames[key]
            9 -> jsonKeyLists[key]
            else -> ""
        }
    }
}
