package net.lorrefen.freenovel.app.reader.dialog.proofread

import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.model2.ProofreadInfo
import io.reactivex.functions.Consumer

/**
 * Error side of a proofread vote: the row keeps its old vote and the failure is published with the
 * row's (position, item) pair.
 */
class ProofreadVoteCallback(
    val info: ProofreadInfo,
    val viewModel: ProofreadListViewModel,
    val pair: Pair<*, *>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        viewModel.likeStateSubject.onNext(ComponentResource(ResourceState.Error(t), pair as Pair<Int, ProofreadInfo>))
    }
}
