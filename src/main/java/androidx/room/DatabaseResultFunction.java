/*
 * Adapts one of two calls to Function, where the input type depends on kind: kind 0 takes a
 * database and returns its attached databases, and any other kind takes a statement and returns
 * the inserted row ID.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DatabaseResultFunction implements Function {
   // Selects which of the grouped functions apply() runs
   public final int kind;

   public DatabaseResultFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         return ((SupportSQLiteDatabase)input).getAttachedDbs();
      default:
         return ((SupportSQLiteStatement)input).executeInsert();
      }
   }
}
