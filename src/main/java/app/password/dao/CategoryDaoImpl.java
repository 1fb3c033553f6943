/*
 * Carries out each CategoryDao call against pw_category_table through Room. Writes hand the bean
 * to one of three adapters built in the constructor over the same database. Each write runs in its
 * own transaction, which commits only when the adapter call returns normally. Reads take a pooled
 * query, bind any argument and map every cursor row into a new list of beans. The cursor is closed
 * and the query released whether or not mapping succeeds.
 */
package app.password.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean;

import java.util.ArrayList;

public final class CategoryDaoImpl implements CategoryDao {
  /**
   * Holds the constructor's database under its RoomDatabase type; every method below runs its
   * transaction, assertion and query calls on it.
   */
  public final RoomDatabase __db;
  
  public final CategoryDeleteAdapter __deletionAdapterOfPwCategoryBean;
  
  public final CategoryInsertAdapter __insertionAdapterOfPwCategoryBean;
  
  public final CategoryUpdateAdapter __updateAdapterOfPwCategoryBean;
  
  public CategoryDaoImpl(PwDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfPwCategoryBean = new CategoryInsertAdapter(database);
    this.__deletionAdapterOfPwCategoryBean = new CategoryDeleteAdapter(database);
    this.__updateAdapterOfPwCategoryBean = new CategoryUpdateAdapter(database);
  }
  
  @Override
  public final void update(PwCategoryBean bean) {
    // Room check made before touching the database; it fails if the calling thread is inside a
    // suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfPwCategoryBean.handle(bean);
      // Marks the transaction to commit; if handle throws, this is skipped and endTransaction in
      // finally rolls the change back.
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public final void delete(PwCategoryBean bean) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfPwCategoryBean.handle(bean);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public final void insert(PwCategoryBean bean) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Calls insert rather than handle because the insertion adapter runs INSERT OR ABORT, so a
      // constraint conflict throws here and the transaction is never marked successful.
      this.__insertionAdapterOfPwCategoryBean.insert(bean);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public final ArrayList<PwCategoryBean> getAll() {
    // Taken from Room's query pool with zero arguments; the finally block returns it with release
    // after the cursor is closed.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from pw_category_table", 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryName");
      int numIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryNum");
      int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryIcon");
      int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryColor");
      int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryItemId");
      // Sized from the row count; an empty table gives an empty list, never null.
      ArrayList<PwCategoryBean> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        PwCategoryBean pwCategoryBean = new PwCategoryBean();
        pwCategoryBean.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        pwCategoryBean.setPwCategoryName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        // Count and color are read without an isNull check, unlike the id, name, icon and item-id
        // columns, which map SQL NULL to a Java null.
        pwCategoryBean.setPwCategoryNum(cursor.getLong(numIndex));
        pwCategoryBean.setPwCategoryIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
        pwCategoryBean.setPwCategoryColor(cursor.getInt(colorIndex));
        pwCategoryBean.setPwCategoryItemId(cursor.isNull(itemIdIndex) ? null : Long.valueOf(cursor.getLong(itemIdIndex)));
        list.add(pwCategoryBean);
      } 
      return list;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  @Override
  public final ArrayList<PwCategoryBean> getById(int id) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from pw_category_table where id = ?", 1);
    // The int argument widens to long for the single placeholder; getById(3) binds 3, and the list
    // holds every row whose id is 3, or none.
    query.bindLong(1, id);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryName");
      int numIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryNum");
      int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryIcon");
      int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryColor");
      int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryItemId");
      ArrayList<PwCategoryBean> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        PwCategoryBean pwCategoryBean = new PwCategoryBean();
        pwCategoryBean.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        pwCategoryBean.setPwCategoryName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        pwCategoryBean.setPwCategoryNum(cursor.getLong(numIndex));
        pwCategoryBean.setPwCategoryIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
        pwCategoryBean.setPwCategoryColor(cursor.getInt(colorIndex));
        pwCategoryBean.setPwCategoryItemId(cursor.isNull(itemIdIndex) ? null : Long.valueOf(cursor.getLong(itemIdIndex)));
        list.add(pwCategoryBean);
      } 
      return list;
    } finally {
      cursor.close();
      query.release();
    } 
  }
}
