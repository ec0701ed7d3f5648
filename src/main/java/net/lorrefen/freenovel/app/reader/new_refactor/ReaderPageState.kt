package net.lorrefen.freenovel.app.reader.new_refactor

/** The reader's page state holder (the fragment keeps one; nothing reads it yet). */
class ReaderPageState
