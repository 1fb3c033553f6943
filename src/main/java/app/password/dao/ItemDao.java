/*
 * Declares the Room data-access contract for pw_item_table. It covers insert, delete and update of
 * one item bean, a substring search over account and password, and lookup or bulk delete of the
 * items belonging to one category id. ItemDaoImpl supplies the method bodies.
 */
package app.password.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ItemDao {
    @Insert
    void insert(@NotNull PwItemBean bean);

    @Delete
    void delete(@Nullable PwItemBean bean);

    @Update
    void update(@NotNull PwItemBean bean);

    @Query("SELECT * FROM pw_item_table WHERE itemAccount LIKE '%' || :mInput || '%' or ItemPassword LIKE '%' || :mInput || '%'")
    @NotNull
    ArrayList<PwItemBean> search(@NotNull String mInput);

    @Query("select * from pw_item_table where pwCategoryId = :pwCategoryId")
    @NotNull
    ArrayList<PwItemBean> getByCategoryId(int pwCategoryId);

    /**
     * Takes a long while getByCategoryId takes an int; both are bound to the same pwCategoryId
     * column.
     */
    @Query("delete from pw_item_table where pwCategoryId = :pwCategoryId")
    void deleteByCategoryId(long pwCategoryId);
}
