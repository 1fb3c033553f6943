package query;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Conditions of a query of the editors' local databases (app/media/db, app/mediadb).
 */
public final class QueryCondition {
    /** A column equal to a value. */
    public static final class PropertyCondition extends WhereCondition.PropertyCondition {
        public PropertyCondition(Property property, Object value) {
            super(property, "=?", value);
        }
    }
}
