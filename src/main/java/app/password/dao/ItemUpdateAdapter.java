/*
 * Rewrites every column of one existing pw_item_table row, located by the bean's id. Room's base
 * class prepares the statement from createQuery and calls bind for each bean passed to handle.
 */
package app.password.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean;

public final class ItemUpdateAdapter extends EntityDeletionOrUpdateAdapter<PwItemBean> {
  public ItemUpdateAdapter(PwDatabase database) {
    super(database);
  }
  
  @Override
  public final String createQuery() {
    // Six placeholders: five for the SET list in column order and a sixth for the WHERE key, so
    // the id is bound twice.
    return "UPDATE OR ABORT `pw_item_table` SET `id` = ?,`pwCategoryId` = ?,`itemCategory` = ?,`itemAccount` = ?,`ItemPassword` = ? WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, PwItemBean bean) {
    if (bean.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, bean.getId().longValue());
    } 
    if (bean.getPwCategoryId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, bean.getPwCategoryId().longValue());
    } 
    if (bean.getItemCategory() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, bean.getItemCategory());
    } 
    if (bean.getItemAccount() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, bean.getItemAccount());
    } 
    if (bean.getItemPassword() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, bean.getItemPassword());
    } 
    // Repeats placeholder 1; a null id here makes the WHERE clause match no row, so nothing is
    // updated.
    if (bean.getId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, bean.getId().longValue());
    } 
  }
}
