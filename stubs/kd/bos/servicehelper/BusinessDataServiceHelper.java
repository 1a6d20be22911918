// Stand-in for the platform's data service: rows of each entity kept in memory.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final Map<String, List<DynamicObject>> ROWS = new ConcurrentHashMap<>();

    public static void save(String entity, DynamicObject row) {
        ROWS.computeIfAbsent(entity, e -> new CopyOnWriteArrayList<>()).add(row);
    }

    public static DynamicObject loadSingle(String entity, String fields, QFilter[] filters) {
        return ROWS.getOrDefault(entity, List.of()).stream()
                .filter(row -> Arrays.stream(filters).allMatch(f -> f.matches(row)))
                .findFirst().orElse(null);
    }
}
