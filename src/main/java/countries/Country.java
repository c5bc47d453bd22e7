package countries;

import android.content.Context;

import com.seldetia.app.R;
import com.seldetia.app.ui.countrycode.enums.Language;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A country of the calling-code list. The list comes from res/raw/countries.json: loadFromAssets
 * reads the file, loadFromJson turns it into countries named in the given language.
 */
public class Country implements CountryItem {

    private static String json;
    private static final List<Country> allCountries = new ArrayList<>();
    private static final List<Country> popularCountries = new ArrayList<>();

    /** Calling code without "+", e.g. 86. */
    public final int code;
    public final String name;
    /** Latin sort key (the English name), whose first letter is the country's section. */
    private final String sortKey;
    public final int flagResId;

    public Country(int code, String name, String sortKey, int flagResId) {
        this.code = code;
        this.name = name;
        this.sortKey = sortKey;
        this.flagResId = flagResId;
    }

    @Override
    public String getSortKey() {
        return sortKey;
    }

    /** Reads the country file (kept for loadFromJson). */
    public static void loadFromAssets(Context context, Language language) throws IOException {
        try (InputStream in = context.getResources().openRawResource(R.raw.countries)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            json = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Builds the country lists from the file read by loadFromAssets, named in language. */
    public static void loadFromJson(Context context, Language language) throws IOException, JSONException {
        if (json == null) {
            loadFromAssets(context, language);
        }
        JSONArray array = new JSONArray(json);
        allCountries.clear();
        popularCountries.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String en = o.getString("en");
            String name = language == Language.SIMPLIFIED_CHINESE ? o.getString("zh") : en;
            Country country = new Country(o.getInt("code"), name, en, R.drawable.ic_country_flag);
            allCountries.add(country);
            if (o.optBoolean("popular")) {
                popularCountries.add(country);
            }
        }
    }

    public static List<Country> getAllCountries() {
        return new ArrayList<>(allCountries);
    }

    public static List<Country> getPopularCountries() {
        return new ArrayList<>(popularCountries);
    }
}
