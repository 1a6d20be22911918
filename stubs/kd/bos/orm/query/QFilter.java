// Stand-in for the platform's query filter: "field=? and field=?" with the values in order.
package kd.bos.orm.query;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    public static QFilter of(String expression, Object[] values) {
        QFilter filter = new QFilter();
        String[] parts = expression.split("(?i)\\s+and\\s+");
        for (int i = 0; i < parts.length; i++) {
            filter.conditions.put(parts[i].replace("=?", "").trim(), values[i]);
        }
        return filter;
    }

    public boolean matches(DynamicObject row) {
        return conditions.entrySet().stream().allMatch(c -> Objects.equals(row.get(c.getKey()), c.getValue()));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }
}
