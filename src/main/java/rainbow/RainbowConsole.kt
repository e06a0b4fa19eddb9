/*
 * Wraps a PrintStream so that its Any? print and println overloads emit text framed by the active
 * colour and style prefix and a reset, with inline !#...!# groups translated. The setters and r
 * change one shared activeStyle and return this for chaining. Inline groups also change
 * activeStyle, so a style set inside one print persists into the next. dispatch sends each result
 * to the redirect streams and, while sync is true, to stdout. The companion holds one instance
 * that enable installs as System.out.
 */
package rainbow

import java.io.PrintStream
import java.util.Arrays

/**
 * dispatch writes to stdout, while primary goes to PrintStream, which flush and close reach
 * through super. Both default to the same stream.
 */
class RainbowConsole(val stdout: PrintStream, primary: PrintStream = stdout): PrintStream(primary) {

    /**
     * When false, only redirectTo receives output. Each redirect call overwrites it for the whole
     * instance.
     */
    private var sync = true
    private var redirectTo = mutableListOf<PrintStream>()
    /**
     * Starts as a copy, so the setters never alter Style.default.
     */
    private var activeStyle: Style = Style(Style.default)
    private val escape = "!#"

    fun txC(c: Int): RainbowConsole {
        // Values outside 0..255 are ignored, leaving the previous colour.
        if(0 <= c && 255 >= c) activeStyle.txC = c.toString()
        return this
    }

    fun bgC(c: Int): RainbowConsole {
        if(0 <= c && 255 >= c) activeStyle.bgC = c.toString()
        return this
    }

    fun txS(vararg styles: String): RainbowConsole {
        // Starts with an empty entry that concatStyles skips, so a call with no arguments clears
        // all styles.
        this.activeStyle.s = arrayOf("")
        for (s in styles) if(s==RC.Style.B || s==RC.Style.U || s==RC.Style.R) activeStyle.s += s
        return this
    }

    /**
     * Unlike txC, bgC and txS, this applies no range check and no style filter.
     */
    fun all(txC: Int, bgC: Int, vararg styles: String): RainbowConsole{
        this.activeStyle = Style(txC.toString(), bgC.toString(), arrayOf(*styles))
        return this
    }

    fun style(newS: Style): RainbowConsole{
        this.activeStyle = Style(newS)
        return this
    }

    fun r(): RainbowConsole{
        this.activeStyle = Style(Style.default)
        return this
    }

    override fun print(a: Any?){
        // The prefix is built before cleanEscape runs, so inline groups affect only the text after
        // them. a.toString() turns null into "null".
        val rich = currentStyle() + cleanEscape(a.toString()) + resetString()
        dispatch(rich)
    }

    override fun println(a: Any?){
        val rich = currentStyle() + cleanEscape(a.toString()) + resetString()
        dispatch(rich + "\n")
    }

    private fun dispatch(s: String) {
        if(sync){
            // Redirect streams are written before stdout.
            redirectTo.forEach { it.print(s) }
            stdout.print(s)
        }
        else redirectTo.forEach { it.print(s) }
    }

    override fun flush(){
        redirectTo.forEach { it.flush() }
        super.flush()
    }

    override fun close() {
        redirectTo.forEach { it.close() }
        super.close()
    }

    private fun resetString(): String = "\u001B[0m"

    private fun currentStyle(): String {
        // E.g. the default colours give ESC[38;5;40m then ESC[48;5;16m.
        val textColor = '\u001B' + "[38;5;" + activeStyle.txC + 'm'
        val textBackground = '\u001B' + "[48;5;" + activeStyle.bgC + 'm'
        val textStyle = concatStyles()
        return textColor + textBackground + textStyle
    }

    private fun concatStyles(): String {
        var styleString = ""
        for(s in activeStyle.s) {
            if(s == "") continue
            styleString += '\u001B' + "[" + s + 'm'
        }
        return styleString
    }

    fun g(l: Double): Int{
        // Clamps first, so -3 yields the first entry and 2 the last. The index is truncated, not
        // rounded.
        val boundedL = kotlin.math.max(kotlin.math.min(l, 1.0), 0.0)
        val index = ((RC.Gradients.HOT.size-1) * boundedL).toInt()
        return RC.Gradients.HOT[index]
    }

    private fun analyseEscape(e: String){
        val split = e.split(";")
        // Segments are applied in order, so in "t12;r" the reset undoes the colour.
        for(ss in split) analyseSingleEscape(ss)
    }

    private fun analyseSingleEscape(s: String){
        // An empty segment, such as from a trailing ";", or a colour that is no number changes nothing.
        val key = s.firstOrNull()
        val value = s.drop(1)
        when(key){
            't' -> value.toIntOrNull()?.let { txC(it) }
            'b' -> value.toIntOrNull()?.let { bgC(it) }
            // All recognised letters of an "s" group apply together, e.g. "sBU" is bold and underline.
            's' -> txS(*value.map { convertStyleCharToString(it) }.toTypedArray())
            'r' -> r()
        }
    }

    /**
     * Unknown letters become "", which txS then drops.
     */
    private fun convertStyleCharToString(s: Char): String{
        return when(s){
            'B' -> RC.Style.B
            'R' -> RC.Style.R
            'U' -> RC.Style.U
            else -> ""
        }
    }

    // Replaces each inline escape pair (e.g. "!#t12;b4;sBU!#") with the matching ANSI codes
    private fun cleanEscape(s: String): String{
        var leftToAnalyse = s
        var translation = ""
        // Loops while at least two markers remain. A lone marker stays in the text, and
        // "a!#t12!#b" becomes "a", the prefix with colour 12, then "b".
        while(leftToAnalyse.split(escape).size >= 3){
            val start = leftToAnalyse.indexOf(escape)
            val end = leftToAnalyse.indexOf(escape, start+escape.length)
            val toTranslate = leftToAnalyse.substring(start + escape.length, end)
            analyseEscape(toTranslate)
            translation += leftToAnalyse.substring(0, start)
            // Read after analyseEscape, so the prefix reflects the group just parsed.
            translation += currentStyle()
            leftToAnalyse = leftToAnalyse.substring(end+escape.length)
        }
        translation += leftToAnalyse
        return translation
    }

    class Style(var txC: String,
                var bgC: String,
                var s: Array<String>){

        companion object {
            val default = Style(RC.Default.TX, RC.Default.BG, RC.Default.S)
        }

        /**
         * Clones s, so writing into one Style's array leaves another's untouched.
         */
        constructor(copy: Style): this(copy.txC, copy.bgC, copy.s.clone())

        fun copy(): Style{
            return Style(this)
        }

        override fun toString(): String{
            // The default prints as {40,16,[]}, since its sole entry is empty.
            return '{'+this.txC+','+this.bgC+','+ Arrays.toString(this.s)+'}'
        }
    }

    companion object{
        /**
         * Writes to whatever System.out is when the companion first initialises.
         */
        val rc = RainbowConsole(System.out)
        fun redirect(stream: PrintStream, sync: Boolean = true){
            // Duplicates are ignored, but sync is still overwritten.
            if(!rc.redirectTo.contains(stream)) rc.redirectTo.add(stream)
            rc.sync = sync
        }
        fun stopRedirection(stream: PrintStream){
            if(rc.redirectTo.contains(stream)) rc.redirectTo.remove(stream)
        }
        fun enable(){
            // disable restores the stdout that rc was built with.
            System.setOut(rc)
        }
        fun disable(){
            System.setOut(rc.stdout)
        }
    }
}
