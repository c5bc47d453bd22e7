package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server part: the route table. It reads the app's Retrofit interfaces by reflection
 * (path of each @GET/@POST..., and the type inside the HttpResult/ApiResponse envelope), and gives
 * each answer the shape of that type: fields the state did not fill get empty lists, zero boxed
 * numbers, "" for Kotlin strings, and (one level down) empty objects. Field names follow Gson
 * (@SerializedName, else the field name).
 */
final class Routes {
    static final String[] SERVICES = {
            "com.seldetia.app.data.net.ApiService", "com.seldetia.app.data.net.ApiServiceMvvm",
            "com.seldetia.app.data.net.BotApiService", "com.seldetia.app.data.net.GapisService",
            "com.seldetia.app.data.net.GapisServiceMvvm", "com.seldetia.app.data.net.IsLiveLogicService",
            "com.seldetia.app.data.net.IslandService", "com.seldetia.app.data.net.PhantomService",
            "com.seldetia.app.data.net.api.AcApiService", "com.seldetia.app.data.net.api.GameApiService",
            "com.seldetia.app.data.net.api.IslandApiService", "com.seldetia.app.data.net.api.IslandApiV3Service",
            "com.seldetia.app.data.net.api.IslandApiV4Service", "com.seldetia.app.data.net.api.IslandArticleApiService",
            "com.seldetia.app.data.net.api.IslandExpressionApiService", "com.seldetia.app.data.net.service.IsApiService",
            "com.seldetia.app.data.net.service.IsExprService", "com.seldetia.app.data.net.service.IsPostService",
            "com.seldetia.app.data.net.service.UserService"};
    private static final Set<String> VERBS = Set.of("GET", "POST", "PUT", "DELETE", "PATCH", "HTTP");

    static final class Route {
        final String template;
        final Pattern regex;
        final List<String> vars = new ArrayList<>();
        final List<Type> types = new ArrayList<>();
        final int literals;

        Route(String template) {
            this.template = template;
            StringBuilder re = new StringBuilder();
            int lit = 0;
            for (String seg : template.substring(1).split("/")) {
                re.append('/');
                Matcher m = Pattern.compile("\\{(\\w+)}").matcher(seg);
                int last = 0;
                boolean var = false;
                while (m.find()) {
                    re.append(Pattern.quote(seg.substring(last, m.start()))).append("([^/]+)");
                    vars.add(m.group(1));
                    last = m.end();
                    var = true;
                }
                re.append(Pattern.quote(seg.substring(last)));
                if (!var) lit++;
            }
            regex = Pattern.compile(re.toString());
            literals = lit;
        }
    }

    final Map<String, Route> byTemplate = new LinkedHashMap<>();

    /** A template with its variables blanked ("/user/{}"): paths that differ only in names are one route. */
    static String key(String template) {
        return norm(template).replaceAll("\\{\\w+}", "{}");
    }
    int services;

    static String norm(String path) {
        path = path.trim();
        if (!path.startsWith("/")) path = "/" + path;
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    Route add(String template) {
        return byTemplate.computeIfAbsent(key(template), k -> new Route(norm(template)));
    }

    /** Reads every service interface that the class loader has; missing ones are skipped. */
    void scan(ClassLoader cl) {
        for (String name : SERVICES) {
            Class<?> c;
            try {
                c = Class.forName(name, false, cl);
            } catch (Throwable e) {
                continue;
            }
            Method[] methods;
            try {
                methods = c.getMethods();
            } catch (Throwable e) {
                continue;
            }
            services++;
            for (Method m : methods) {
                for (Annotation a : m.getAnnotations()) {
                    String verb = a.annotationType().getSimpleName();
                    if (!VERBS.contains(verb)) continue;
                    try {
                        String path = (String) a.annotationType().getMethod(verb.equals("HTTP") ? "path" : "value").invoke(a);
                        Type t = dataType(m);
                        Route r = add(path);
                        if (t != null && !r.types.contains(t)) r.types.add(t);
                    } catch (Throwable ignored) {
                        // a method whose types can't be loaded keeps the route without a shape
                    }
                }
            }
        }
    }

    /** The route whose template matches the path, the most literal one first; fills the variables' values. */
    Route match(String path, List<String> values) {
        Route best = null;
        Matcher bestM = null;
        for (Route r : byTemplate.values()) {
            Matcher m = r.regex.matcher(path);
            if (m.matches() && (best == null || r.literals > best.literals
                    || (r.literals == best.literals && r.vars.size() < best.vars.size()))) {
                best = r;
                bestM = m;
            }
        }
        if (best != null) {
            for (int i = 0; i < best.vars.size(); i++) values.add(java.net.URLDecoder.decode(bestM.group(i + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        return best;
    }

    // ---- envelope data type of a service method ----

    private static Type dataType(Method m) {
        Type[] ps = m.getGenericParameterTypes();
        if (ps.length > 0 && raw(ps[ps.length - 1]).getName().equals("kotlin.coroutines.Continuation")) {
            return unwrap(ps[ps.length - 1]);
        }
        return unwrap(m.getGenericReturnType());
    }

    private static Type unwrap(Type t) {
        if (t instanceof WildcardType) {
            WildcardType w = (WildcardType) t;
            return unwrap(w.getLowerBounds().length > 0 ? w.getLowerBounds()[0] : w.getUpperBounds()[0]);
        }
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            String n = raw(p).getSimpleName();
            Type a = p.getActualTypeArguments()[0];
            return n.equals("HttpResult") || n.equals("ApiResponse") ? a : unwrap(a);
        }
        return t instanceof Class && !((Class<?>) t).getSimpleName().matches("HttpResult|ApiResponse") ? t : Object.class;
    }

    // ---- shapes ----

    static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof GenericArrayType) return Object[].class;
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        return Object.class;
    }

    /** Fills the data of a route with the shapes of all the types the app reads it as. */
    static JsonElement shape(List<Type> types, JsonElement data) {
        for (Type t : types) {
            try {
                data = fill(t, data, 0, new HashSet<>());
            } catch (LinkageError | TypeNotPresentException e) {
                // a type whose classes are not all built: the data stays as it is
            }
        }
        return data == null ? new JsonObject() : data;
    }

    private static final Set<Class<?>> NUMBERS = Set.of(Integer.class, Long.class, Short.class, Byte.class,
            Double.class, Float.class, Number.class);

    /** Completes value v (null: absent) as type t; returns null where the field stays absent. */
    static JsonElement fill(Type t, JsonElement v, int depth, Set<Class<?>> path) {
        if (v != null && v.isJsonNull()) return v;
        Class<?> c = raw(t);
        if (c == String.class || c == CharSequence.class) return v != null ? v : depth == 0 ? new JsonPrimitive("") : null;
        if (c == Boolean.class || c == boolean.class) return v != null ? v : c == Boolean.class || depth == 0 ? new JsonPrimitive(false) : null;
        if (NUMBERS.contains(c) || c.isPrimitive()) return v != null ? v : NUMBERS.contains(c) || depth == 0 ? new JsonPrimitive(0) : null;
        if (c.isArray() || Collection.class.isAssignableFrom(c)) {
            if (v == null || !v.isJsonArray()) return v != null ? v : new JsonArray();
            Type e = c.isArray() ? c.getComponentType() : t instanceof ParameterizedType
                    ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            JsonArray out = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) out.add(fill(e, x, depth + 1, path));
            return out;
        }
        if (Map.class.isAssignableFrom(c)) return v != null ? v : new JsonObject();
        if (c.isEnum() || c == Object.class || c.isInterface() || c.getName().startsWith("java.")) {
            return v != null ? v : depth == 0 ? new JsonObject() : null;
        }
        if (v != null && !v.isJsonObject()) return v;
        if (v == null && (depth > 1 || path.contains(c))) return null;
        JsonObject o = v != null ? v.getAsJsonObject() : new JsonObject();
        if (path.contains(c)) return o;
        path.add(c);
        boolean kotlin = Arrays.stream(c.getAnnotations()).anyMatch(a -> a.annotationType().getName().equals("kotlin.Metadata"));
        Map<TypeVariable<?>, Type> vars = new HashMap<>();
        Type cur = t;
        while (cur != null && raw(cur) != Object.class) {
            Class<?> k = raw(cur);
            if (cur instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) cur).getActualTypeArguments();
                for (int i = 0; i < args.length; i++) vars.put(k.getTypeParameters()[i], resolve(args[i], vars));
            }
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || f.getName().contains("$")) continue;
                String name = jsonName(f);
                Type ft = resolve(f.getGenericType(), vars);
                JsonElement has = o.get(name);
                JsonElement nv;
                if (has == null && kotlin && raw(ft) == String.class) nv = new JsonPrimitive("");
                else nv = fill(ft, has, depth + 1, path);
                if (nv != null) o.add(name, nv);
            }
            cur = k.getGenericSuperclass();
        }
        path.remove(c);
        return o;
    }

    private static Type resolve(Type t, Map<TypeVariable<?>, Type> vars) {
        if (t instanceof TypeVariable) {
            Type r = vars.get(t);
            return r != null ? r : Object.class;
        }
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Type[] args = p.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) args[i] = resolve(args[i], vars);
            Class<?> rawType = raw(p);
            return new ParameterizedType() {
                public Type[] getActualTypeArguments() { return args; }
                public Type getRawType() { return rawType; }
                public Type getOwnerType() { return null; }
            };
        }
        if (t instanceof WildcardType) return resolve(((WildcardType) t).getUpperBounds()[0], vars);
        return t;
    }

    static String jsonName(Field f) {
        for (Annotation a : f.getAnnotations()) {
            if (a.annotationType().getSimpleName().equals("SerializedName")) {
                try {
                    return (String) a.annotationType().getMethod("value").invoke(a);
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return f.getName();
    }

    /** The field that carries JSON name {@code name} in class {@code c} or its superclasses. */
    static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && jsonName(f).equals(name)) return f;
            }
        }
        return null;
    }

    static JsonElement nul() {
        return JsonNull.INSTANCE;
    }
}
