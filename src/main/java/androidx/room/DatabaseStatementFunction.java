/*
 * Adapts one of two calls to Function, where the input type depends on kind: kind 0 takes a
 * database and passes it to runDatabaseAction, and any other kind takes a compiled statement and
 * returns simpleQueryForLong's result.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DatabaseStatementFunction implements Function {
   // Selects which of the grouped functions apply() runs
   public final int kind;

   public DatabaseStatementFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.runDatabaseAction((SupportSQLiteDatabase)input);
      default:
         return ((SupportSQLiteStatement)input).simpleQueryForLong();
      }
   }
}
