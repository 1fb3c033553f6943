/*
 * Deletes one pw_item_table row chosen by the bean's id. Room's base class prepares the statement
 * from createQuery and calls bind for each bean passed to handle.
 */
package app.password.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean;

public final class ItemDeleteAdapter extends EntityDeletionOrUpdateAdapter<PwItemBean> {
  public ItemDeleteAdapter(PwDatabase database) {
    super(database);
  }
  
  @Override
  public final String createQuery() {
    return "DELETE FROM `pw_item_table` WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, PwItemBean bean) {
    // A null id binds NULL, which matches no row, so nothing is deleted.
    if (bean.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, bean.getId().longValue());
    } 
  }
}
