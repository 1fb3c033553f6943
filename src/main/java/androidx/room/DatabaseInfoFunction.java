/*
 * Adapts a database metadata read to Function: kind 0 returns the schema version boxed as an
 * Integer, and any other kind returns the database file path.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseInfoFunction implements Function {
   // Selects which of the grouped functions apply() runs
   public final int kind;

   public DatabaseInfoFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         return ((SupportSQLiteDatabase)input).getVersion();
      default:
         return ((SupportSQLiteDatabase)input).getPath();
      }
   }
}
