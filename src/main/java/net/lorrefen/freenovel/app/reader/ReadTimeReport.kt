package net.lorrefen.freenovel.app.reader

import io.reactivex.functions.Action

/**
 * Reports a stretch of reading time: the seconds go to the report view-model's input, whose chain
 * reports them and publishes the finished tasks on its resultSubject. isManual marks a report the
 * reader's own timer made.
 */
class ReadTimeReport(val viewModel: ReaderViewModel, val duration: Int, val isManual: Boolean) : Action {
    override fun run() {
        viewModel.inputSubject.onNext(duration)
    }
}
