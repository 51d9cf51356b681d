/*
 * Shared DELETE-by-id statement that Room compiles once and lends out through acquire and release;
 * the caller binds the id.
 */
package app.events2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventDeleteByIdStatement extends SharedSQLiteStatement {
    public EventDeleteByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events WHERE id = ?";
    }
}
