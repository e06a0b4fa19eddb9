/*
 * Holds the constant codes the console builds its ANSI escape sequences from. Style codes are
 * written as ESC[<code>m. Colour numbers go into the 256-colour sequences that RainbowConsole
 * produces. RainbowConsole.g samples the gradient table.
 */
package rainbow

object RC {

    /**
     * txS keeps only these three codes and drops any other string passed to it.
     */
    object Style {
        const val B = "1"
        const val R = "7"
        const val U = "4"
    }

    object Colors {
        /**
         * These are Strings, while txC and bgC take an Int, so they need toInt() before being
         * passed there.
         */
        object Bright {
            const val RED   = "1"
            const val GREEN = "2"
            const val YELLOW= "3"
            const val BLUE   = "4"
            const val MAGENTA  = "5"
            const val CYAN  = "6"
        }
        object Light {
            const val RED = "9"
            const val GREEN = "10"
            const val YELLOW = "11"
            const val BLUE = "12"
            const val MAGENTA = "13"
            const val CYAN = "14"
        }
    }

    object Default {
        const val TX  = "40"
        const val BG="16"
        /**
         * concatStyles skips the single empty entry, so the default emits no style sequence.
         * Style.default holds this array itself, while copies clone it.
         */
        val S = arrayOf("")
    }

    object Grey {
        const val MID    = 248
        const val DARK   = 253
        const val BRIGHT = 243
        val SCALE        = intArrayOf(255, 254, 253, 252, 251, 250, 249,
                248, 247, 246, 245, 244, 243, 242, 241, 240)
    }

    object Gradients {
        /**
         * Has 140 entries with repeated runs. g scales a value in 0..1 by 139 and truncates, e.g.
         * 0.5 gives index 69, which holds 46, and 1.0 gives the last entry, 196.
         */
        val HOT = intArrayOf(
                21, 21, 21,
                27, 27, 27, 27, 27, 27, 27,
                33, 33, 33, 33, 33, 33, 33, 33,
                39, 39, 39, 39, 39, 39, 39,
                45, 45, 45, 45, 45, 45, 45,
                51, 51, 51, 51, 51, 51,
                50, 50, 50, 50, 50, 50, 50,
                49, 49, 49, 49, 49, 49, 49,
                48, 48, 48, 48, 48, 48, 48, 48,
                47, 47, 47, 47, 47, 47, 47,
                46, 46, 46, 46, 46, 46,
                82, 82, 82, 82, 82, 82, 82,
                118, 118, 118, 118, 118, 118, 118, 118,
                154, 154, 154, 154, 154, 154, 154,
                190, 190, 190, 190, 190, 190, 190,
                226, 226, 226, 226, 226, 226,
                220, 220, 220, 220, 220, 220, 220,
                214, 214, 214, 214, 214, 214, 214,
                208, 208, 208, 208, 208, 208, 208, 208,
                202, 202, 202, 202, 202, 202, 202,
                196, 196, 196
        )
    }

}
