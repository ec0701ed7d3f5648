/*
 * Builds the app's Room database once per holder, either in memory or as a file named after the
 * package. It also defines the schema migrations from version 1 to 6, each altering tables with
 * raw SQL. Room runs the registered migrations in sequence for an older file, so a version 3
 * database goes through 3 to 4, 4 to 5 and 5 to 6.
 */
package app.sync

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elritix.data.database.AppDatabase

class AppDatabaseHolder(context: Context, inMemory: Boolean) {

    /**
     * Assigned exactly once in init and exposed as a plain Java field.
     */
    @JvmField val database: AppDatabase

    init {
        val fromVersion1to2 = Migration1To2()
        val fromVersion2to3 = Migration2To3()
        val fromVersion3to4 = Migration3To4()
        val fromVersion4to5 = Migration4To5()
        val fromVersion5to6 = Migration5To6()

        // An in-memory database starts empty on every build, so no migrations are registered for
        // it.
        database = if (inMemory) {
            Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
                .build()
        } else {
            // fallbackToDestructiveMigration makes Room drop and recreate all tables, losing their
            // data, when no registered path reaches the current version.
            Room.databaseBuilder(context, AppDatabase::class.java, context.packageName + ".db")
                .addMigrations(fromVersion1to2)
                .addMigrations(fromVersion2to3)
                .addMigrations(fromVersion3to4)
                .addMigrations(fromVersion4to5)
                .addMigrations(fromVersion5to6)
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // NOT NULL columns added to tables that already hold rows need a default, so each
            // ALTER supplies one: '' for text and 0 for integers.
            database.execSQL("ALTER table user add column `lang` TEXT NOT NULL default ''")
            database.execSQL("ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0")
            database.execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")
        }
    }

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
            database.execSQL("ALTER table ads_config add column `eachChapterAdNum` INTEGER NOT NULL DEFAULT 0")

        }
    }

    class Migration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val sql =
                "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`coin` INTEGER NOT NULL, " +
                        "`premium` INTEGER NOT NULL, " +
                        "`price` REAL NOT NULL," +
                        "`createTime` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`statusDesc` TEXT NOT NULL, " +
                        "`expiryTime` INTEGER NOT NULL, " +
                        "`channel` TEXT NOT NULL, " +
                        "`orderType` INTEGER NOT NULL, " +
                        "`purchaseToken` TEXT NOT NULL, " +
                        "PRIMARY KEY(`skuId`,`channel`))"

            // Renaming first frees the name, so the table can be created again with a composite
            // primary key of skuId and channel.
            database.execSQL("alter table payment_order RENAME TO temp_payment_order")
            database.execSQL(sql)
            // "insert or replace" merges old rows that share a skuId and channel, with a later
            // copied row replacing an earlier one.
            database.execSQL(
                "insert or replace into payment_order " +
                        "(skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) " +
                        "select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken " +
                        "from temp_payment_order"
            )
            // The temporary table is only dropped after its rows have been copied.
            database.execSQL("DROP TABLE temp_payment_order")
            database.execSQL("ALTER table user add column `premium_new` INTEGER NOT NULL default 0")
            database.execSQL("ALTER table user add column `user_points` INTEGER NOT NULL default 0")
        }
    }

    class Migration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER table book add column `isTts` INTEGER NOT NULL default 0")
        }
    }

    class Migration5To6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER table ads_config add column `ids` TEXT NOT NULL default ''")
        }
    }
}
