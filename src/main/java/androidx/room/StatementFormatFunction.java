/*
 * Adapts applyToStatement to the Function interface for compiled statements, and also provides
 * concatFields, which joins alternating strings and ints, e.g. ("a", 1, "b", 2, "c") gives
 * "a1b2c".
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatementFormatFunction implements Function {
   public static String concatFields(String first, int second, String third, int fourth, String fifth) {
      return (new StringBuilder(first))
              .append(second)
              .append(third)
              .append(fourth)
              .append(fifth)
              .toString();
   }

   @Override
   public Object apply(Object input) {
      return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.applyToStatement((SupportSQLiteStatement)input);
   }
}
