/*
 * Returns the fragment given at construction each time it is invoked.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.fragment.app.Fragment

class ReaderFragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
