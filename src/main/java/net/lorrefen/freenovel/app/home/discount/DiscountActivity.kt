/*
 * Opens the discount list for one discount id, taken from a deep link path or the intent extra,
 * and shows it in a DiscountFragment filling the content view.
 */
package net.lorrefen.freenovel.app.home.discount

import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

class DiscountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            // find searches anywhere in the path, so "/discount/zone/42" stores 42 under
            // discount_id; with no data or no match, the existing extra, or 0, is kept.
            val matcher = "/discount/zone/(\\d+)".toPattern().matcher(it.path ?: "")
            if (matcher.find()) {
                intent.putExtra(
                    "discount_id",
                    matcher.group(1)?.toInt() ?: intent.getIntExtra("discount_id", 0)
                )
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, DiscountFragment().apply {
                arguments = Bundle().apply {
                    putInt("discount_id", intent.getIntExtra("discount_id", 0))
                }
            }).commit()
    }
}
