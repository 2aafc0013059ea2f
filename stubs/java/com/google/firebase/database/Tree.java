// Stand-in for Firebase Realtime Database (not served by any registry): the data tree, its bean
// mapping and its listeners. Listeners are called on the main thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds FirebaseDatabase's data as nested TreeMaps whose keys sort as strings. set stores a value
 * already converted by toTree at a path, creating missing parent maps and removing the key on
 * null. It then posts a fresh snapshot to each listener whose path equals, contains or lies under
 * the written path. listen posts one snapshot at once and keeps only persistent listeners; each
 * posted callback checks on the main thread that a persistent listener is still registered. Reads
 * copy maps, so snapshots share no state with the tree, and fromTree maps them back onto beans
 * through public setters or fields.
 */
class Tree {
    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();

    synchronized void set(String[] path, Object value) {
        if (path.length == 0) {
            root.clear();
            if (value instanceof Map) root.putAll(copy((Map<?, ?>) value));
        } else {
            TreeMap<String, Object> node = root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof TreeMap)) {
                    next = new TreeMap<String, Object>();
                    node.put(path[i], next);
                }
                node = cast(next);
            }
            if (value == null) node.remove(path[path.length - 1]);
            else node.put(path[path.length - 1], value instanceof Map ? copy((Map<?, ?>) value) : value);
        }
        for (Object[] entry : new ArrayList<>(listeners)) {
            String[] listened = ((Query) entry[0]).path;
            if (isPrefix(listened, path) || isPrefix(path, listened)) fire(entry);
        }
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean single) {
        Object[] entry = {query, listener, single};
        if (!single) listeners.add(entry);
        fire(entry);
    }

    synchronized void unlisten(ValueEventListener listener) {
        for (Iterator<Object[]> it = listeners.iterator(); it.hasNext(); ) {
            if (it.next()[1] == listener) it.remove();
        }
    }

    private void fire(final Object[] entry) {
        final String[] path = ((Query) entry[0]).path;
        final DataSnapshot snapshot = new DataSnapshot(path.length == 0 ? null : path[path.length - 1], get(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean live;
                synchronized (Tree.this) {
                    live = (Boolean) entry[2] || listeners.contains(entry);
                }
                if (live) ((ValueEventListener) entry[1]).onDataChange(snapshot);
            }
        });
    }

    private Object get(String[] path) {
        Object node = root;
        for (String part : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(part);
        }
        return node instanceof Map ? copy((Map<?, ?>) node) : node;
    }

    private static boolean isPrefix(String[] prefix, String[] path) {
        if (prefix.length > path.length) return false;
        for (int i = 0; i < prefix.length; i++) if (!prefix[i].equals(path[i])) return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> cast(Object o) {
        return (TreeMap<String, Object>) o;
    }

    private static TreeMap<String, Object> copy(Map<?, ?> map) {
        TreeMap<String, Object> result = new TreeMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object v = e.getValue();
            result.put(String.valueOf(e.getKey()), v instanceof Map ? copy((Map<?, ?>) v) : v);
        }
        return result;
    }

    /** Turns a value given to setValue into leaves (String, Long, Double, Boolean) and maps. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) put(map, String.valueOf(i++), item);
        } else if (value instanceof Date) {
            map.put("time", ((Date) value).getTime());
        } else {
            for (Method m : value.getClass().getMethods()) {
                String n = m.getName();
                if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers()) || n.equals("getClass")) continue;
                String prop = n.startsWith("get") && n.length() > 3 ? n.substring(3)
                        : n.startsWith("is") && n.length() > 2 ? n.substring(2) : null;
                if (prop == null) continue;
                try {
                    put(map, Character.toLowerCase(prop.charAt(0)) + prop.substring(1), m.invoke(value));
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            }
            for (Field f : value.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || map.containsKey(f.getName())) continue;
                try {
                    put(map, f.getName(), f.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object converted = toTree(value);
        if (converted != null) map.put(key, converted);
    }

    /** Maps a stored node onto the requested type (leaf types, Date, lists and beans). */
    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object node, Class<T> type) {
        if (node == null) return null;
        if (type == Object.class) return (T) node;
        if (type == String.class) return (T) String.valueOf(node);
        if (type == Boolean.class || type == boolean.class) return (T) node;
        if (type == Long.class || type == long.class) return (T) Long.valueOf(((Number) node).longValue());
        if (type == Integer.class || type == int.class) return (T) Integer.valueOf(((Number) node).intValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(((Number) node).doubleValue());
        if (type == Date.class) return (T) new Date(((Number) ((Map<?, ?>) node).get("time")).longValue());
        if (!(node instanceof Map)) throw new IllegalArgumentException("cannot convert " + node + " to " + type);
        Map<?, ?> map = (Map<?, ?>) node;
        if (List.class.isAssignableFrom(type)) return (T) new ArrayList<>(map.values());
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = (String) e.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                boolean done = false;
                for (Method m : type.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                        m.invoke(bean, fromTree(e.getValue(), m.getParameterTypes()[0]));
                        done = true;
                        break;
                    }
                }
                if (!done) {
                    try {
                        Field f = type.getField(key);
                        f.set(bean, fromTree(e.getValue(), f.getType()));
                    } catch (NoSuchFieldException ignored) {
                        // unknown keys are ignored
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot map onto " + type, e);
        }
    }

    static Object fromJson(Object json) {
        if (json instanceof JSONObject) {
            TreeMap<String, Object> map = new TreeMap<>();
            JSONObject o = (JSONObject) json;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, fromJson(o.opt(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) map.put(String.valueOf(i), fromJson(((JSONArray) json).opt(i)));
            return map;
        }
        return toTree(json);
    }
}
