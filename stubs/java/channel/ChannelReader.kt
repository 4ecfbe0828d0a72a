// Stand-in for the channel-packing library (the channel string "umeng;marketId;market" that a packaging tool
// writes into the signed APK). This build packs no channel, so the answer is empty and ChannelHelper falls back
// to the manifest's meta-data, as it does for an unpacked APK.
package channel

import android.content.Context

object ChannelReader {
    @JvmStatic
    fun getChannel(context: Context): String = ""
}
