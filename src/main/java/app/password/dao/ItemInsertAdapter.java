/*
 * Writes one item bean as a new pw_item_table row. Room's base class prepares the statement from
 * createQuery and calls bind to fill its five placeholders from the bean before running it.
 */
package app.password.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.kjzl.lib_password_book.db.PwDatabase;
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean;

public final class ItemInsertAdapter extends EntityInsertionAdapter<PwItemBean> {
  public ItemInsertAdapter(PwDatabase database) {
    super(database);
  }
  
  @Override
  public final String createQuery() {
    // OR ABORT turns a constraint conflict into an exception, which skips setTransactionSuccessful
    // in ItemDaoImpl.insert so the transaction rolls back.
    return "INSERT OR ABORT INTO `pw_item_table` (`id`,`pwCategoryId`,`itemCategory`,`itemAccount`,`ItemPassword`) VALUES (?,?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, PwItemBean bean) {
    // Placeholders run from 1 to 5 in createQuery's column order; each field binds SQL NULL when
    // its getter returns null.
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
  }
}
