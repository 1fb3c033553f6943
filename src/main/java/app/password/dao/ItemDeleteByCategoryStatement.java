/*
 * Holds the SQL for deleting all items of one category; ItemDaoImpl acquires it, binds the
 * category id to its one placeholder, runs it and releases it.
 */
package app.password.dao;

import androidx.room.SharedSQLiteStatement;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;

public final class ItemDeleteByCategoryStatement extends SharedSQLiteStatement {
  public ItemDeleteByCategoryStatement(PwDatabase database) {
    super(database);
  }
  
  @Override
  public final String createQuery() {
    return "delete from pw_item_table where pwCategoryId = ?";
  }
}
