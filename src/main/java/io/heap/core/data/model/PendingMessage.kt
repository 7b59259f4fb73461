/*
 * Persists outgoing track messages in a SQLite table whose autoincrement sequence number records
 * enqueue order, so they can be read back per environment, user and session and removed once
 * handled. writeToDb serializes the payload, drops anything over the size limit and inserts a row.
 * loadPendingMessages queries rows oldest first and rebuilds them through CursorReader, and
 * deletePendingMessages removes rows by sequence number. createTable must have run before any of
 * these, and the table declares a cascading foreign key to the sessions table so a session's
 * messages go with it.
 */
package io.heap.core.data.model

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import io.heap.core.common.proto.TrackProtos.Message
import logging.Logger

/**
 * A wrapper class around [Message] that includes a sequence number to track
 * the order in which messages are enqueued.
 *
 * @param environmentId environment ID
 * @param userId user ID
 * @param sessionId session ID
 * @param payload message payload
 * @param sequenceNumber sequence number
 */
data class PendingMessage(
        private val environmentId: String,
        private val userId: String,
        private val sessionId: String,
        val payload: Message,
        val sequenceNumber: Long = -1
) : DatabaseRecord {
    /**
     * Saves a message to the database.
     *
     * @param db database to save the message to
     * @return `true` if the message was successfully saved, `false` otherwise
     */
    override fun writeToDb(db: SQLiteDatabase): Boolean {
        // The limit applies to the serialized bytes, so an 800000-byte payload exceeds 786432, is
        // logged and returns false with no row written.
        val payloadBytes: ByteArray = payload.toByteArray()
        if (payloadBytes.size > PAYLOAD_SIZE_LIMIT) {
            Logger.warn("An event was dropped because it was too large.")
            Logger.debug { "The message size (${payloadBytes.size} bytes) exceeded the maximum allowed size ($PAYLOAD_SIZE_LIMIT bytes)." }
            return false
        }

        // sequence_number is not put here, so the database assigns it and this object's own
        // sequenceNumber, -1 by default for new messages, is ignored on write.
        val record = ContentValues().apply {
            put("environment_id", environmentId)
            put("user_id", userId)
            put("session_id", sessionId)
            put("payload", payloadBytes)
        }
        // insert returns the new row id, which is the sequence_number since an INTEGER PRIMARY KEY
        // aliases the rowid, or -1 on error. The id is not stored back into this object.
        val newSequenceNumber = db.insert("pending_messages", null, record)
        return newSequenceNumber != -1L
    }

    companion object {
        /**
         * PAYLOAD_SIZE_LIMIT copies this value lazily on first access, so any change made
         * afterwards through the private setter is not seen by writeToDb.
         */
        var defaultPayloadSizeLimit: Long = 786432 // 0.75MB
            private set

        /**
         * Maximum allowed size of a message in bytes.
         */
        val PAYLOAD_SIZE_LIMIT: Long by lazy { defaultPayloadSizeLimit }

        /**
         * Creates the messages table if it does not already exist.
         *
         * @param db database containing (or to contain) the table
         */
        fun createTable(db: SQLiteDatabase) = db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS "pending_messages" (
                "sequence_number" INTEGER PRIMARY KEY AUTOINCREMENT,
                "environment_id" TEXT NOT NULL,
                "user_id" TEXT NOT NULL,
                "session_id" TEXT NOT NULL,
                "payload" BLOB NOT NULL,
                FOREIGN KEY ("environment_id", "user_id", "session_id")
                    REFERENCES "sessions"(
                            "environment_id",
                            "user_id",
                            "session_id"
                        )
                        ON DELETE CASCADE
                        ON UPDATE NO ACTION
            );
            """.trimIndent()
        )

        /**
         * Reads [PendingMessage] objects from the database.
         *
         * @param environmentId environment ID of the messages to read
         * @param userId user ID of the messages to read
         * @param sessionId session ID of the messages to read
         * @param limit maximum number of rows to return
         * @param db database to read records from
         */
        fun loadPendingMessages(
                db: SQLiteDatabase,
                environmentId: String,
                userId: String,
                sessionId: String,
                limit: Int
        ): List<PendingMessage> {
            // Rows come back in ascending sequence order with limit applied as the SQL LIMIT, so
            // callers get at most limit of the oldest messages, or an empty list when nothing
            // matches.
            val records = mutableListOf<PendingMessage>()
            db.query(
                    "pending_messages",
                    null,
                    "environment_id=? AND user_id=? AND session_id=?",
                    arrayOf(environmentId, userId, sessionId),
                    null,
                    null,
                    "sequence_number ASC",
                    limit.toString()
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // fromCursor always builds a PendingMessage, so the cast holds. If parseFrom
                    // throws on a bad blob, the exception propagates after use closes the cursor.
                    records.add(CursorReader.fromCursor(cursor) as PendingMessage)
                }
            }
            return records
        }

        /**
         * Deletes [PendingMessage] objects corresponding to the given [identifiers]
         * from the database.
         *
         * @param identifiers sequence numbers of the messages to delete
         * @param db database containing records to be deleted
         * @return number of records deleted
         */
        fun deletePendingMessages(
                db: SQLiteDatabase,
                identifiers: List<Long>
        ): Int {
            // Builds one placeholder per identifier and binds the values as arguments. For
            // example, [3, 7, 9] gives "sequence_number IN (?, ?, ?)" with arguments "3", "7" and
            // "9", and the result is the number of rows deleted.
            return db.delete(
                    "pending_messages",
                    """
                sequence_number IN ${identifiers.joinToString(prefix = "(", postfix = ")") { "?" }}
                """.trimIndent(),
                    identifiers.map { it.toString() }.toTypedArray()
            )
        }
    }

    object CursorReader {
        /**
         * Columns are looked up by name, so a missing column throws IllegalArgumentException.
         * sequence_number is read so that loaded messages carry the ids deletePendingMessages
         * needs.
         */
        fun fromCursor(cursor: Cursor): DatabaseRecord? =
                PendingMessage(
                        cursor.getString(cursor.getColumnIndexOrThrow("environment_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("user_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("session_id")),
                        Message.parseFrom(cursor.getBlob(cursor.getColumnIndexOrThrow("payload"))),
                        cursor.getLong(cursor.getColumnIndexOrThrow("sequence_number"))
                )
    }
}
