package analytics4

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table row; the id default of 0 lets Room generate the key on insert.
 */
@Entity
data class AnalyticsEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0, val pixel: String? = null
)
