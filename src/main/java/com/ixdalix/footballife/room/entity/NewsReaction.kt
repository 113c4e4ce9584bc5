/*
 * Room table holding one reaction code per news id, stamped with epoch milliseconds by default.
 */
package com.ixdalix.footballife.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news_reaction")
data class NewsReaction(
    @PrimaryKey var newsId: Long,
    var code: String,
    @ColumnInfo(name = "date") var logTimestamp: Long = System.currentTimeMillis()
)
