// Stand-in for a Play services Cast internal (not served) that R8 merged into app.media.VideoUrlSniffer; typed as its call site needs, does nothing.
package app.media

class CastManager
