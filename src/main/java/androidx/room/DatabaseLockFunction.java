/*
 * Wraps a lock-related database call as a Function that returns a boxed Boolean: kind 0 reports
 * whether the current thread holds the database lock, and other kinds yield the lock if another
 * thread is waiting.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseLockFunction implements Function {
   // Selects which of the grouped functions apply() runs
   public final int kind;

   public DatabaseLockFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      boolean result;
      switch(this.kind) {
      case 0:
         result = ((SupportSQLiteDatabase)input).isDbLockedByCurrentThread();
         break;
      default:
         result = ((SupportSQLiteDatabase)input).yieldIfContendedSafely();
      }

      return result;
   }
}
