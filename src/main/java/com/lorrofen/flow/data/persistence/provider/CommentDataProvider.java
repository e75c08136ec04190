/*
 * Wraps one SharedPreferences file as a general key-value store for strings, ints, longs, doubles,
 * booleans and Java-serialized objects. Keys are either the public constants here or ones the
 * caller chooses. Each typed getter returns the caller's default when the key is absent. The
 * non-serializable save and get methods also catch any exception, print it and fall back, so a
 * failing read yields the default instead of throwing. Writes go through apply and reach disk
 * asynchronously. saveData and loadData do nothing because no state is kept in fields.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lorrofen.flow.data.persistence.AbstractDataProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CommentDataProvider extends AbstractDataProvider {

    /**************************************  KEY  ************************************************/

    public static final String CITY_PROVINCE = "province";

    public static final String CITY_LONGITUDE = "longitude";

    public static final String CITY_LATITUDE = "latitude";

    // 第一次安装应用
    public static final String FIRST_INSTALL_APP = "first_install_app";

    // 第一次显示举报引导界面
    public static final String FIRST_SHOW_REPORT_GUIDE = "first_show_report_guide";

    public static final String PROFILE_EDITOR_PROVINCE = "profile_editor_province";

    //是否刷新feed流
    public static final String REFRESH_FEED = "refresh_feed";

    /******************************************************************************************/

    private static final String COMMENT_PROVIDER = "comment_provider";

    public CommentDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(COMMENT_PROVIDER, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        try {
            sharedPreferences.edit().putString(key, value).apply();
        } catch (Exception e) {
            exception(e);
        }
    }

    public String get(String key, String defValue) {
        String value = defValue;
        try {
            // SharedPreferences throws ClassCastException when the key holds another type, such as
            // an int saved under the same key; the catch then leaves defValue as the result.
            value = sharedPreferences.getString(key, defValue);
        } catch (Exception e) {
            exception(e);
        }

        return value;
    }

    public void save(String key, int value) {
        try {
            sharedPreferences.edit().putInt(key, value).apply();
        } catch (Exception e) {
            exception(e);
        }
    }

    public int getInt(String key, int defValue) {
        int value = defValue;
        try {
            value = sharedPreferences.getInt(key, defValue);
        } catch (Exception e) {
            exception(e);
        }

        return value;
    }

    public void save(String key, long value) {
        try {
            sharedPreferences.edit().putLong(key, value).apply();
        } catch (Exception e) {
            exception(e);
        }
    }

    public long getLong(String key, long defValue) {
        long value = defValue;
        try {
            value = sharedPreferences.getLong(key, defValue);
        } catch (Exception e) {
            exception(e);
        }

        return value;
    }

    public void save(String key, double value) {
        try {
            // The double is stored as its raw 64-bit pattern in a long slot, so the key must be
            // read back through get(key, double); getLong on it returns the bit pattern, for
            // example 4609434218613702656 for 1.5.
            sharedPreferences.edit()
                    .putLong(key, Double.doubleToRawLongBits(value))
                    .apply();
        } catch (Exception e) {
            exception(e);
        }
    }

    public double get(String key, double defValue) {
        double value = defValue;
        try {
            // The default is converted to bits as well, so an absent key decodes back to exactly
            // defValue.
            value = Double.longBitsToDouble(sharedPreferences.getLong(key, Double.doubleToRawLongBits(defValue)));
        } catch (Exception e) {
            exception(e);
        }

        return value;
    }

    public void save(String key, boolean value) {
        try {
            sharedPreferences.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            exception(e);
        }
    }

    public boolean get(String key, boolean defValue) {
        boolean value = defValue;
        try {
            value = sharedPreferences.getBoolean(key, defValue);
        } catch (Exception e) {
            exception(e);
        }

        return value;
    }

    /**
     * Java-serializes the object, Base64-encodes the bytes and stores the text. On an IOException,
     * such as a non-serializable object in the graph, nothing is written and only the stack trace
     * is printed.
     */
    public void saveSerializable(String key, Serializable serializable) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(serializable);
            String str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, str);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Serializable getSerializable(String key) {
        Serializable serializable = null;
        try {
            // An absent key decodes to zero bytes, so the ObjectInputStream constructor fails for
            // lack of a stream header and the method returns null; a missing class or bad data
            // also yields null.
            byte[] base64 = Base64.decode(sharedPreferences.getString(key, "").getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64);
            ObjectInputStream i = new ObjectInputStream(byteArrayInputStream);
            serializable = (Serializable) i.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serializable;
    }

    @Override
    public void saveData() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Shared fallback for the typed accessors: it prints the stack trace and lets the caller
     * continue with its default value.
     */
    private void exception(Exception e) {
        e.printStackTrace();
    }
}
