/*
 * Writes one category bean as a new pw_category_table row. Room's base class prepares the
 * statement from createQuery and calls bind to fill its six placeholders from the bean's getters
 * before running it.
 */
package app.password.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean;

public final class CategoryInsertAdapter extends EntityInsertionAdapter<PwCategoryBean> {
  public CategoryInsertAdapter(PwDatabase database) {
    super(database);
  }
  
  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint conflict fail with an exception, which CategoryDaoImpl.insert
    // lets propagate so its transaction rolls back.
    return "INSERT OR ABORT INTO `pw_category_table` (`id`,`pwCategoryName`,`pwCategoryNum`,`pwCategoryIcon`,`pwCategoryColor`,`pwCategoryItemId`) VALUES (?,?,?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, PwCategoryBean bean) {
    // Placeholders are numbered from 1 in the column order of createQuery; each nullable field
    // binds SQL NULL when its getter returns null.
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
    // Count and color go straight to bindLong with no null branch.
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
  }
}
