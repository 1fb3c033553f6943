/*
 * Gson adapter factory that hands out one fixed adapter only when the requested raw type is
 * exactly Calendar or GregorianCalendar, and declines every other type by returning null so that
 * Gson tries its other factories.
 */
package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;


import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Matches Calendar and GregorianCalendar exactly,
 * not taking other subclasses into account.
 */
public final class CalendarTypeFactory implements TypeAdapterFactory {
  public final Class calendarType = Calendar.class;
  public final Class gregorianType = GregorianCalendar.class;
  public final TypeAdapter adapter;

  public CalendarTypeFactory(TypeAdapter adapter) {
    this.adapter = adapter;
  }


  @SuppressWarnings("unchecked") // guarded by type token check
  @Override public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {

    final Class<? super T> type = typeToken.getRawType();
    // Identity comparison, so a custom Calendar subclass gets null here even though it extends a
    // matched type.
    if(type == calendarType || type == gregorianType) {
      return (TypeAdapter<T>) adapter;
    }
    else{
      return null;
    }

  }

  @Override public final String toString() {
    return "Factory[type=" + calendarType.getName() + "+" + gregorianType.getName() + ",adapter=" + adapter + "]";
  }
}
