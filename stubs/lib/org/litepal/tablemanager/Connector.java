// Small stand-in for the LitePal library (org.litepal) in this project, not the library itself.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens (creating it on first use) the SQLite database described by assets/litepal.xml:
 * {@code <dbname value=..>}, {@code <version value=..>} and {@code <list><mapping class=../></list>}.
 * Every mapped class gets a table named after its simple name, with an "id" primary key and one
 * column per non-static, non-transient field of a simple type (numbers, boolean, char, String,
 * byte[], java.util.Date); other fields, such as lists, get no column.
 */
public class Connector {

    private static final String CONFIG_FILE = "litepal.xml";
    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            Context context = LitePal.getContext();
            Config config = readConfig(context);
            helper = new Helper(context, config);
        }
        return helper.getWritableDatabase();
    }

    private static final class Config {
        String dbName;
        int version = 1;
        final List<String> classNames = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only dbname, version and mapping are read. The library also honours other tags,
                // such as cases and storage, which this stub ignores.
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    config.dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    config.classNames.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/" + CONFIG_FILE, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (config.dbName == null || config.dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/" + CONFIG_FILE + " names no dbname");
        }
        config.dbName = config.dbName.trim();
        if (!config.dbName.endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        return config;
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final Config config;

        Helper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade here only creates missing tables and adds missing columns. The library's
            // upgrade also drops tables and columns that are no longer mapped, and it changes
            // column types.
            createTables(db);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if (!db.isReadOnly()) {
                createTables(db);
            }
        }

        /**
         * Creates missing tables and adds columns missing from existing ones.
         */
        private void createTables(SQLiteDatabase db) {
            for (String className : config.classNames) {
                Class<?> type;
                try {
                    type = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("mapped class not found: " + className, e);
                }
                String table = type.getSimpleName();
                Map<String, String> columns = columnsOf(type);
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        .append(table).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Map.Entry<String, String> column : columns.entrySet()) {
                    sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
                }
                db.execSQL(sql.append(')').toString());

                List<String> existing = new ArrayList<>();
                android.database.Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
                try {
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
                    }
                } finally {
                    cursor.close();
                }
                for (Map.Entry<String, String> column : columns.entrySet()) {
                    if (!existing.contains(column.getKey().toLowerCase())) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column.getKey() + " " + column.getValue());
                    }
                }
            }
        }
    }

    private static Map<String, String> columnsOf(Class<?> type) {
        Map<String, String> columns = new LinkedHashMap<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                String name = field.getName();
                if ("id".equalsIgnoreCase(name)) {
                    continue;
                }
                String sqlType = sqlType(field.getType());
                if (sqlType != null && !columns.containsKey(name)) {
                    columns.put(name, sqlType);
                }
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == java.util.Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        // Any other field type gets no column, including references to other models. The library
        // instead builds foreign key columns or join tables for such associations.
        return null;
    }
}
