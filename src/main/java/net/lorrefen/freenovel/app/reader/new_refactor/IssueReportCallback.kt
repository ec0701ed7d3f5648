/*
 * Handles a submitted issue report on selected text. It shows a success toast first, then uploads
 * the book id, current chapter id, issue code, content and selection through the issue view
 * model's setting repository. The result is wrapped as success or error and passed to the consumer
 * built by p_2. The subscription is added to the view model's disposables.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.h_2
import group.deny.free.util.showToast
import com.applovin.exoplayer2.m.p_2
import com.richnovel.app.R
import app.common.data.ComponentResource

class IssueReportCallback(
    private val rfn: ReaderFragmentNew,
    private val selectedText: String
) : (Int, String) -> Unit {
    override fun invoke(issue: Int, content: String) {
        showToast(rfn.requireContext(), rfn.getString(R.string.report_issue_success))
        val viewModel = rfn.issueViewModel
        val disposable = viewModel.settingRepository.uploadChunk(
            rfn.bookId,
            rfn.readerViewModel.currentChapter.chapterId,
            issue,
            content,
            selectedText
        ).map { ComponentResource.success(it) }.onErrorReturn { ComponentResource.error(it) }.doOnSuccess(p_2(viewModel, 11) as io.reactivex.functions.Consumer<app.common.data.ComponentResource<app.model2.Message>>).subscribe()
        viewModel.disposables.add(disposable)
    }
}
