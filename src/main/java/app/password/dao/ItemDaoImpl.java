/*
 * Carries out each ItemDao call against pw_item_table through Room. Single-bean writes go through
 * the insert, delete and update adapters built in the constructor, each inside its own transaction
 * that commits only if the adapter returns normally. The category-wide delete reuses one shared
 * prepared statement, which is bound on each call and handed back after the transaction ends.
 * Reads bind their arguments into a pooled query, map every cursor row into a new bean list, and
 * close the cursor and release the query in finally.
 */
package app.password.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean;

import java.util.ArrayList;

public final class ItemDaoImpl implements ItemDao {
  public final RoomDatabase __db;
  
  public final ItemDeleteAdapter __deletionAdapterOfPwItemBean;
  
  /**
   * Shared statement for deleteByCategoryId; it must be handed back with release after each
   * acquire, as that method's finally block does.
   */
  public final ItemDeleteByCategoryStatement __preparedStmtOfDeleteByCategoryId;
  
  public final ItemInsertAdapter __insertionAdapterOfPwItemBean;
  
  public final ItemUpdateAdapter __updateAdapterOfPwItemBean;
  
  public ItemDaoImpl(PwDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfPwItemBean = new ItemInsertAdapter(database);
    this.__deletionAdapterOfPwItemBean = new ItemDeleteAdapter(database);
    this.__updateAdapterOfPwItemBean = new ItemUpdateAdapter(database);
    this.__preparedStmtOfDeleteByCategoryId = new ItemDeleteByCategoryStatement(database);
  }
  
  @Override
  public final void insert(PwItemBean bean) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPwItemBean.insert(bean);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public final void delete(PwItemBean bean) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfPwItemBean.handle(bean);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public final void update(PwItemBean bean) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfPwItemBean.handle(bean);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public final ArrayList<PwItemBean> search(String mInput) {
    // Matches substrings: '%' || ? || '%' wraps the input, so the input ab finds an account such
    // as xaby. SQLite's LIKE ignores ASCII case, and any % or _ in the input acts as a wildcard.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pw_item_table WHERE itemAccount LIKE '%' || ? || '%' or ItemPassword LIKE '%' || ? || '%'", 2);
    // the same input is matched against both the account and the password column
    if (mInput == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, mInput);
    } 
    // A null input binds NULL to both slots; the concatenation then yields NULL, LIKE is not true
    // for any row, and the list comes back empty.
    if (mInput == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, mInput);
    } 
    this.__db.assertNotSuspendingTransaction();
    // Passes false and null: the cursor is not copied and no cancellation signal is given.
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryId");
      int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCategory");
      int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemAccount");
      int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ItemPassword");
      // Capacity is taken from the row count; a search with no hits returns an empty list, never
      // null.
      ArrayList<PwItemBean> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        PwItemBean pwItemBean = new PwItemBean();
        // Every column is guarded with isNull, so any SQL NULL becomes a Java null in the bean.
        pwItemBean.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        pwItemBean.setPwCategoryId(cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex)));
        pwItemBean.setItemCategory(cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex));
        pwItemBean.setItemAccount(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex));
        pwItemBean.setItemPassword(cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex));
        list.add(pwItemBean);
      } 
      return list;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  @Override
  public final ArrayList<PwItemBean> getByCategoryId(int pwCategoryId) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from pw_item_table where pwCategoryId = ?", 1);
    // getByCategoryId(2) binds 2 and returns every item whose pwCategoryId is 2; a category with
    // no items gives an empty list.
    query.bindLong(1, pwCategoryId);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwCategoryId");
      int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCategory");
      int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemAccount");
      int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ItemPassword");
      ArrayList<PwItemBean> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        PwItemBean pwItemBean = new PwItemBean();
        pwItemBean.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        pwItemBean.setPwCategoryId(cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex)));
        pwItemBean.setItemCategory(cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex));
        pwItemBean.setItemAccount(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex));
        pwItemBean.setItemPassword(cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex));
        list.add(pwItemBean);
      } 
      return list;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  @Override
  public final void deleteByCategoryId(long pwCategoryId) {
    this.__db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction opens; the finally block below ends the
    // transaction first and only then hands the statement back.
    SupportSQLiteStatement supportSQLiteStatement = this.__preparedStmtOfDeleteByCategoryId.acquire();
    supportSQLiteStatement.bindLong(1, pwCategoryId);
    this.__db.beginTransaction();
    try {
      // Removes every item of the category in one statement; a category with no items deletes
      // nothing and still commits.
      supportSQLiteStatement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByCategoryId.release(supportSQLiteStatement);
    } 
  }
}
