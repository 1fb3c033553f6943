/*
 * Captures a database, SQL text and bind arguments, so that runInterceptedQuery can later be
 * called with them on whatever thread or executor runs this task.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class InterceptedQueryTask implements Runnable {
   public final QueryInterceptorDatabase database;
   public final String sql;
   public final List bindArgs;

   public InterceptedQueryTask(QueryInterceptorDatabase database, String sql, ArrayList bindArgs) {
      this.database = database;
      this.sql = sql;
      this.bindArgs = bindArgs;
   }

   @Override
   public final void run() {
      String sql = this.sql;
      List bindArgs = this.bindArgs;
      QueryInterceptorDatabase.runInterceptedQuery(this.database, sql, bindArgs);
   }
}
