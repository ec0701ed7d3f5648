/*
 * Hosts the channel recommendation screen: a deep link whose path contains /channel/ and digits
 * has those digits copied into the channel_id extra, which is then handed to a new
 * ChannelRecommendFragment as its channel_id argument.
 */
package net.lorrefen.freenovel.app.home.channel

import android.os.Bundle
import java.util.regex.Pattern
import net.lorrefen.freenovel.BaseActivity

class ChannelRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 处理深度链接
        intent.data?.let { uri ->
            val pattern = Pattern.compile("/channel/(\\d+)")
            val matcher = pattern.matcher(uri.path ?: "")

            // find() matches anywhere in the path, so /app/channel/42/books gives 42; without a
            // match any existing channel_id extra is kept.
            if (matcher.find()) {
                intent.putExtra("channel_id", matcher.group(1))
            }
        }

        // 加载Fragment
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                ChannelRecommendFragment().apply {
                    arguments = Bundle().apply {
                        // A missing extra becomes an empty string, not null.
                        putString("channel_id", intent.getStringExtra("channel_id") ?: "")
                    }
                }
            )
            .commit()
    }
}
