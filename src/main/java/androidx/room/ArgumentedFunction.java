/*
 * Wraps one of two database calls as a Function, with kind choosing the call and argument
 * supplying its extra input: kind 0 passes a SQL string to runWithSql, and any other kind passes a
 * RoomDatabase to applyToDatabase.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ArgumentedFunction implements Function {
   // Selects which of the grouped functions apply() runs
   public final int kind;
   public final Object argument;

   public ArgumentedFunction(Object argument, int kind) {
      this.kind = kind;
      this.argument = argument;
   }

   @Override
   public final Object apply(Object input) {
      int kind = this.kind;
      Object argument = this.argument;
      switch(kind) {
      case 0:
         return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.runWithSql((String)argument, (SupportSQLiteDatabase)input);
      default:
         return RoomDatabase.applyToDatabase((RoomDatabase)argument, (SupportSQLiteDatabase)input);
      }
   }
}
