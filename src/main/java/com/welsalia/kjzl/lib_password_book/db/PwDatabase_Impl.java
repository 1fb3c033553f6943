/*
 * Room-backed SQLite database with two tables, password categories and password items.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates and opens the
 * schema at version 1, and the helper factory from the configuration then produces the actual
 * SQLite helper. onOpen stores the database handle and starts invalidation tracking for both
 * tables. Each DAO is created lazily, once per database instance, and clearAllTables empties both
 * tables in one transaction.
 */
package com.welsalia.kjzl.lib_password_book.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.password.dao.CategoryDao;
import app.password.dao.CategoryDaoImpl;
import app.password.dao.ItemDao;
import app.password.dao.ItemDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PwDatabase_Impl extends PwDatabase {
  // Null until the first getPwCategoryDao call; volatile so the unlocked null check in the getter
  // sees a fully built instance.
  public volatile CategoryDaoImpl categoryDao;

  public volatile ItemDaoImpl itemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the two hash strings passed at the end let Room decide whether an existing
    // database file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps these statements harmless when the tables are already there;
        // pwCategoryNum and pwCategoryColor are the only NOT NULL columns in either table,
        // matching the notNull flags in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pw_category_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pwCategoryName` TEXT, `pwCategoryNum` INTEGER NOT NULL, `pwCategoryIcon` TEXT, `pwCategoryColor` INTEGER NOT NULL, `pwCategoryItemId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pw_item_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pwCategoryId` INTEGER, `itemCategory` TEXT, `itemAccount` TEXT, `ItemPassword` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of Room's bookkeeping table stores the same string as the first hash given to
        // RoomOpenHelper, which Room compares on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ad25d5eb295d04729f90e495fa1502e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two data tables are dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `pw_category_table`");
        db.execSQL("DROP TABLE IF EXISTS `pw_item_table`");
        // mCallbacks is null when no callbacks were registered, so each loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored and invalidation tracking initialised on it before any registered
        // onOpen callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of pw_category_table and compares it with what TableInfo.read
        // finds on disk. Column arguments are name, type, notNull, primary-key position (1 for id,
        // 0 otherwise) and default value; any difference, such as a missing column, gives a failed
        // result showing both.
        final HashMap<String, TableInfo.Column> _columnsPwCategoryBean = new HashMap<String, TableInfo.Column>(6);
        _columnsPwCategoryBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwCategoryBean.put("pwCategoryName", new TableInfo.Column("pwCategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwCategoryBean.put("pwCategoryNum", new TableInfo.Column("pwCategoryNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwCategoryBean.put("pwCategoryIcon", new TableInfo.Column("pwCategoryIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwCategoryBean.put("pwCategoryColor", new TableInfo.Column("pwCategoryColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwCategoryBean.put("pwCategoryItemId", new TableInfo.Column("pwCategoryItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwCategoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwCategoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwCategoryBean = new TableInfo("pw_category_table", _columnsPwCategoryBean, _foreignKeysPwCategoryBean, _indicesPwCategoryBean);
        final TableInfo _existingPwCategoryBean = TableInfo.read(db, "pw_category_table");
        if (!_infoPwCategoryBean.equals(_existingPwCategoryBean)) {
          return new RoomOpenHelper.ValidationResult(false, "pw_category_table(com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean).\n"
                  + " Expected:\n" + _infoPwCategoryBean + "\n"
                  + " Found:\n" + _existingPwCategoryBean);
        }
        // Runs only if the category table matched; the password column is spelled ItemPassword
        // with a capital I, here and in the CREATE statement alike.
        final HashMap<String, TableInfo.Column> _columnsPwItemBean = new HashMap<String, TableInfo.Column>(5);
        _columnsPwItemBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwItemBean.put("pwCategoryId", new TableInfo.Column("pwCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwItemBean.put("itemCategory", new TableInfo.Column("itemCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwItemBean.put("itemAccount", new TableInfo.Column("itemAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwItemBean.put("ItemPassword", new TableInfo.Column("ItemPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwItemBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwItemBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwItemBean = new TableInfo("pw_item_table", _columnsPwItemBean, _foreignKeysPwItemBean, _indicesPwItemBean);
        final TableInfo _existingPwItemBean = TableInfo.read(db, "pw_item_table");
        if (!_infoPwItemBean.equals(_existingPwItemBean)) {
          return new RoomOpenHelper.ValidationResult(false, "pw_item_table(com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean).\n"
                  + " Expected:\n" + _infoPwItemBean + "\n"
                  + " Found:\n" + _existingPwItemBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ad25d5eb295d04729f90e495fa1502e", "20d158bb2af1db76496a2ab59e72cb5c");
    // The configured name and this callback go to the factory from the configuration, which picks
    // the SQLite helper implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow columns or views; the tracker observes only the two named tables.
    final HashMap<String, String> _shadowColumnsMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowColumnsMap, _viewTables, "pw_category_table","pw_item_table");
  }

  @Override
  public void clearAllTables() {
    // The deletes and VACUUM are blocking I/O, so calls from the main thread are refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if either statement throws, neither is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pw_category_table`");
      _db.execSQL("DELETE FROM `pw_item_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws: the transaction ends, a full WAL checkpoint is forced and
      // its cursor closed, and VACUUM runs only outside an enclosing transaction because SQLite
      // rejects VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, as neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations, whatever specs map is passed in.
    return Arrays.asList();
  }

  @Override
  public CategoryDao getPwCategoryDao() {
    // Double-checked creation: the unlocked read returns a cached DAO cheaply, and the repeated
    // check under the database's monitor ensures two threads racing past the first check build
    // only one CategoryDaoImpl.
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public ItemDao getPwItemDao() {
    // Same pattern as getPwCategoryDao, locking on the same object, so the two DAOs are never
    // built at the same time.
    if (itemDao != null) {
      return itemDao;
    } else {
      synchronized(this) {
        if(itemDao == null) {
          itemDao = new ItemDaoImpl(this);
        }
        return itemDao;
      }
    }
  }
}
