/*
 * Groups small StringBuilder helpers with a Function whose apply returns a database's maximum size
 * in bytes, boxed as a Long.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.tencent.mm.opensdk.utils.Log;

public final class TextBuilderHelper implements Function {
   /**
    * Returns the whole accumulated text, not just the part appended here.
    */
   public static String appendViewText(RecyclerView view, StringBuilder builder) {
      builder.append(view.getDebugInfo());
      return builder.toString();
   }

   public static String concatWithIndex(String prefix, int index, String suffix) {
      return (new StringBuilder(prefix)).append(index).append(suffix).toString();
   }

   /**
    * Logs the builder's contents at error level after appending the exception message; a null
    * message is appended as the text null.
    */
   public static void logException(Exception exception, StringBuilder builder, String tag) {
      builder.append(exception.getMessage());
      Log.e(tag, builder.toString());
   }

   /**
    * Appends the values in argument order and returns nothing, e.g. (sb, 3, "x", 4, "y") adds
    * "3x4y".
    */
   public static void appendMixed(StringBuilder builder, int value, String str, int value2, String str2) {
       builder.append(value);
       builder.append(str);
       builder.append(value2);
       builder.append(str2);
   }

   public static void appendStrings(StringBuilder builder, String str, String str2, String str3, String str4) {
       builder.append(str);
       builder.append(str2);
       builder.append(str3);
       builder.append(str4);
   }

   @Override
   public Object apply(Object input) {
      return ((SupportSQLiteDatabase)input).getMaximumSize();
   }
}
