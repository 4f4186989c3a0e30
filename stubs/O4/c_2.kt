// Stand-in for a Play services Cast internal (not served) that R8 merged into app.media.VideoUrlSniffer; typed as its call site needs, does nothing.
package O4

/** A provider of one value. */
interface c_2 {
    fun zza(): Any?
}
