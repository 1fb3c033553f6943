/*
 * Declares the Room data-access contract for pw_category_table: insert, update and delete one
 * category bean, and read either every row or the rows whose id matches. CategoryDaoImpl supplies
 * the method bodies.
 */
package app.password.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CategoryDao {
    @Update
    void update(@NotNull PwCategoryBean bean);

    @Delete
    void delete(@NotNull PwCategoryBean bean);

    @Insert
    void insert(@NotNull PwCategoryBean bean);


    @Query("select * from pw_category_table")
    @NotNull
    ArrayList<PwCategoryBean> getAll();

    /**
     * Returns a list rather than a single bean.
     */
    @Query("select * from pw_category_table where id = :id")
    @Nullable
    ArrayList<PwCategoryBean> getById(int id);
}
