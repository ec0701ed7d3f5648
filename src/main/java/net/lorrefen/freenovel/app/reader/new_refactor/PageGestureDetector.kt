package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.view.GestureDetector

/** The page list's gesture detector, on a PageGestureListener. */
class PageGestureDetector(context: Context, listener: GestureDetector.OnGestureListener) : GestureDetector(context, listener)
