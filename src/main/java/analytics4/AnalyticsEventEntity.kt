package analytics4

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table row; the id default of 0 lets Room generate the key on insert.
 */
@Entity
data class AnalyticsEventEntity(
    @JvmField val pixel: String? = null, @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0
)
