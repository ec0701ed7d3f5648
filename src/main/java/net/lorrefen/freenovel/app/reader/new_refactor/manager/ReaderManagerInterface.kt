package net.lorrefen.freenovel.app.reader.new_refactor.manager

/** The reader fragment's name for the page layout managers' interface. */
typealias ReaderManagerInterface = na.ReaderLayoutManager
