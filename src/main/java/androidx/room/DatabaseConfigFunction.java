/*
 * Adapts one of two reads on a SupportSQLiteDatabase to the Function interface: kind 0 delegates
 * to readDatabaseProperty, and any other kind returns the page size, boxed as a Long.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseConfigFunction implements Function {
   // Selects which of the grouped functions apply() runs
   public final int kind;

   public DatabaseConfigFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.readDatabaseProperty((SupportSQLiteDatabase)input);
      default:
         return ((SupportSQLiteDatabase)input).getPageSize();
      }
   }
}
