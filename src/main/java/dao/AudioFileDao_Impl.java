/*
 * Room-style implementation of AudioFileDao. The constructor builds two statement adapters once;
 * they bind an entity's fields into DELETE and UPDATE statements keyed by id. delete and update
 * each run their adapter inside their own transaction. queryPage binds its page arguments and maps
 * each cursor row to a new AudioFileEntity, outside any transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.kjzl.apis.data.db.entity.AudioFileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of AudioFileDao (written in the generated form: room-compiler does not see
 * the Kotlin database). Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioFileDao_Impl implements AudioFileDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<AudioFileEntity> __deletionAdapterOfAudioFileEntity;

  private final EntityDeletionOrUpdateAdapter<AudioFileEntity> __updateAdapterOfAudioFileEntity;

  public AudioFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfAudioFileEntity = new EntityDeletionOrUpdateAdapter<AudioFileEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `tb_audio_file` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AudioFileEntity value) {
        // A null id binds NULL, and `id` = NULL matches no row, so deleting an entity without an
        // id removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAudioFileEntity = new EntityDeletionOrUpdateAdapter<AudioFileEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT a constraint failure throws, so the caller skips setTransactionSuccessful
        // and endTransaction rolls the transaction back.
        return "UPDATE OR ABORT `tb_audio_file` SET `id` = ?,`name` = ?,`duration` = ?,`path` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AudioFileEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getDuration());
        stmt.bindString(4, value.getPath());
        // Parameter 5 is the WHERE id and takes the same value as parameter 1. A null id matches
        // no row, so the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public void delete(final AudioFileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected; that count is dropped here.
      __deletionAdapterOfAudioFileEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if the transaction was marked successful. An exception from
      // handle skips that mark, so the write is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AudioFileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAudioFileEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AudioFileEntity> queryPage(final int page, final int pageSize) {
    // Same SQL as the @Query, with each named argument turned into a ?. pageSize occurs twice, so
    // it is bound to parameters 1 and 3.
    final String _sql = "SELECT * FROM tb_audio_file LIMIT ? OFFSET (? - 1) * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, pageSize);
    _statement.bindLong(2, page);
    _statement.bindLong(3, pageSize);
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed and the pooled statement released, both of which the finally below
    // does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws here instead of
      // returning partial rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final List<AudioFileEntity> _result = new ArrayList<AudioFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The id column can be NULL, so it is read as a nullable Long. The other columns are read
        // directly.
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        _result.add(new AudioFileEntity(_tmpId, _cursor.getString(_cursorIndexOfName),
            _cursor.getLong(_cursorIndexOfDuration), _cursor.getString(_cursorIndexOfPath)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
