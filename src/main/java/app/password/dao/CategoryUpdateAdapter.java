/*
 * Rewrites every column of one existing pw_category_table row, found by the bean's id. Room's base
 * class prepares the statement from createQuery and calls bind for each bean passed to handle.
 */
package app.password.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean;

public final class CategoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<PwCategoryBean> {
  public CategoryUpdateAdapter(PwDatabase database) {
    super(database);
  }
  
  @Override
  public final String createQuery() {
    // Seven placeholders: six for the SET list in column order and a seventh for the WHERE key, so
    // the id is bound twice and the row keeps its key.
    return "UPDATE OR ABORT `pw_category_table` SET `id` = ?,`pwCategoryName` = ?,`pwCategoryNum` = ?,`pwCategoryIcon` = ?,`pwCategoryColor` = ?,`pwCategoryItemId` = ? WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, PwCategoryBean bean) {
    if (bean.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, bean.getId().longValue());
    } 
    if (bean.getPwCategoryName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, bean.getPwCategoryName());
    } 
    statement.bindLong(3, bean.getPwCategoryNum());
    if (bean.getPwCategoryIcon() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, bean.getPwCategoryIcon());
    } 
    statement.bindLong(5, bean.getPwCategoryColor());
    if (bean.getPwCategoryItemId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, bean.getPwCategoryItemId().longValue());
    } 
    // Binds the same id as placeholder 1; when it is null the WHERE clause matches no row and the
    // update changes nothing.
    if (bean.getId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, bean.getId().longValue());
    } 
  }
}
