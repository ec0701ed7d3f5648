package app.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import io.reactivex.Flowable

/**
 * What the DAO implementations written by hand (those without a generated *DaoImpl) share: reads
 * through a cursor that is always closed, writes in their own transaction, and Flowables that
 * query again whenever one of their tables changes. Values always go in as bound arguments.
 */
internal fun <T> RoomDatabase.rows(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> {
    assertNotSuspendingTransaction()
    val cursor = query(sql, args)
    try {
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(row(cursor))
        return result
    } finally {
        cursor.close()
    }
}

internal fun RoomDatabase.write(sql: String, vararg args: Any?) {
    runInTransaction { openHelper.writableDatabase.execSQL(sql, args) }
}

@Suppress("UNCHECKED_CAST")
internal fun <T> RoomDatabase.observe(table: String, read: () -> T?): Flowable<T> =
    RxRoom.createFlowable(this, false, arrayOf(table)) { read() as T }

internal fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))
internal fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))
internal fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""
